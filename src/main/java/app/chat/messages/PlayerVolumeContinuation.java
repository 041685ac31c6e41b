package app.chat.messages;

import androidx.media3.exoplayer.ExoPlayer;

import app.auth.AppLifecycleState;

import java.util.Iterator;

/**
 * Applies a lifecycle change to every active player: Foreground starts playback and any other
 * state pauses it.
 */
public final class PlayerVolumeContinuation {

    private PlayerVolumeContinuation() {
    }

    public static void apply(AppLifecycleState mode, VideoCodecLimiter limiter) {
        // Only Foreground resumes playback; every other AppLifecycleState value pauses it.
        if (mode == AppLifecycleState.Foreground) {
            Iterator it = limiter.getActiveCodecs().iterator();
            while (it.hasNext()) {
                // Every element of activeCodecs must be an ExoPlayer, or this cast throws
                // ClassCastException.
                ExoPlayer exoPlayer = (ExoPlayer) it.next();
                exoPlayer.setPlayWhenReady(true);
            }
        } else {
            Iterator it2 = limiter.getActiveCodecs().iterator();
            while (it2.hasNext()) {
                ExoPlayer exoPlayer2 = (ExoPlayer) it2.next();
                exoPlayer2.setPlayWhenReady(false);
            }
        }
    }
}
