/*
 * Static wrappers over Android framework APIs for playback metrics, track change events, surface
 * transactions, media recording and app night mode. Each method forwards its arguments to one
 * platform call and adds no checks, so a caller must make sure the running Android version
 * provides the API it reaches.
 */
package app.attachments;

import android.app.UiModeManager;
import android.content.Context;
import android.media.MediaRecorder;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.view.AttachedSurfaceControl;
import android.view.SurfaceControl;

public abstract class MediaMetricsHelpers {
    public static void applyAudioUnderrunCount(PlaybackMetrics.Builder builder, int n) {
        builder.setAudioUnderrunCount(n);
    }

    public static void applyBitrate(TrackChangeEvent.Builder builder, int n) {
        builder.setBitrate(n);
    }

    public static void applyChannelCount(TrackChangeEvent.Builder builder, int n) {
        builder.setChannelCount(n);
    }

    public static void applyCodecName(TrackChangeEvent.Builder builder, String string2) {
        builder.setCodecName(string2);
    }

    public static void applyContainerMimeType(TrackChangeEvent.Builder builder, String string2) {
        builder.setContainerMimeType(string2);
    }

    public static void applySampleMimeType(TrackChangeEvent.Builder builder, String string2) {
        builder.setSampleMimeType(string2);
    }

    public static void applyTrackChangeReason(TrackChangeEvent.Builder builder, int n) {
        builder.setTrackChangeReason(n);
    }

    public static void applyTrackHeight(TrackChangeEvent.Builder builder, int n) {
        builder.setHeight(n);
    }

    /**
     * Track state 1 is TrackChangeEvent.TRACK_STATE_ON.
     */
    public static void applyTrackStateActive(TrackChangeEvent.Builder builder) {
        builder.setTrackState(1);
    }

    public static void applyTrackWidth(TrackChangeEvent.Builder builder, int n) {
        builder.setWidth(n);
    }

    /**
     * The transaction is applied together with the next frame drawn for this surface.
     */
    public static void applyTransactionOnDraw(AttachedSurfaceControl attachedSurfaceControl, SurfaceControl.Transaction transaction) {
        attachedSurfaceControl.applyTransactionOnDraw(transaction);
    }

    public static void applyVideoFramesDropped(PlaybackMetrics.Builder builder, int n) {
        builder.setVideoFramesDropped(n);
    }

    public static void applyVideoFramesPlayed(PlaybackMetrics.Builder builder, int n) {
        builder.setVideoFramesPlayed(n);
    }

    /**
     * Uses the constructor that takes a Context, which exists only on newer Android releases.
     */
    public static MediaRecorder createMediaRecorder(Context context) {
        return new MediaRecorder(context);
    }

    /**
     * 0, 1 and 2 are UiModeManager's MODE_NIGHT_AUTO, MODE_NIGHT_NO and MODE_NIGHT_YES; the mode
     * applies to this application rather than the whole device.
     */
    public static void setNightModeAuto(UiModeManager uiModeManager) {
        uiModeManager.setApplicationNightMode(0);
    }

    public static void setNightModeNo(UiModeManager uiModeManager) {
        uiModeManager.setApplicationNightMode(1);
    }

    public static void setNightModeYes(UiModeManager uiModeManager) {
        uiModeManager.setApplicationNightMode(2);
    }

    /**
     * Unlike the apply methods, this and withPlayerVersion return the builder, so the fixed player
     * name and version string can be chained.
     */
    public static PlaybackMetrics.Builder withPlayerName(PlaybackMetrics.Builder builder) {
        return builder.setPlayerName("AndroidXMedia3");
    }

    public static PlaybackMetrics.Builder withPlayerVersion(PlaybackMetrics.Builder builder) {
        return builder.setPlayerVersion("1.4.1");
    }
}
