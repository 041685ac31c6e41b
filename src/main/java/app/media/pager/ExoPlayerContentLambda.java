/*
 * Captures every argument of one VideoItemPlayer.renderVideoItem call and makes that call again
 * whenever it is invoked with a composer. The arguments include the content state, listener, video
 * Uri, playback switches, shape, volume, player and both callbacks. The two flag words are updated
 * separately on each invocation, and defaults is passed unchanged.
 */
package app.media.pager;

import android.net.Uri;

import androidx.media3.exoplayer.ExoPlayer;

import app.channel.ItemToShare;
import app.functional.Modifier2;
import app.state2.ElevationSpec;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ExoPlayerContentLambda implements Function2 {
    public final Modifier2 $contentState;
    public final ItemToShare $listener;
    public final Uri $videoUri;
    public final boolean $autoPlay;
    public final boolean $looping;
    public final boolean $muted;
    public final ElevationSpec $shape;
    public final float $volume;
    public final ExoPlayer $player;
    public final Function1 $onError;
    public final Function0 $onReady;
    /**
     * First changed-flags word; bit 0 is set before it is passed on.
     */
    public final int $flags;
    /**
     * Second changed-flags word, passed through updateChangedFlags without setting bit 0.
     */
    public final int $flags1;
    /**
     * Passed to renderVideoItem as it is, with no update.
     */
    public final int $defaults;

    public ExoPlayerContentLambda(Modifier2 contentState, ItemToShare listener, Uri videoUri, boolean autoPlay, boolean looping, boolean muted, ElevationSpec shape, float volume, ExoPlayer player, Function1 onError, Function0 onReady, int flags, int flags1, int defaults) {
        this.$contentState = contentState;
        this.$listener = listener;
        this.$videoUri = videoUri;
        this.$autoPlay = autoPlay;
        this.$looping = looping;
        this.$muted = muted;
        this.$shape = shape;
        this.$volume = volume;
        this.$player = player;
        this.$onError = onError;
        this.$onReady = onReady;
        this.$flags = flags;
        this.$flags1 = flags1;
        this.$defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer)changed).intValue();
        // Only the first word gets bit 0 set before updateChangedFlags. The second goes through
        // the same update with its own bits unchanged beforehand.
        int updateChangedFlags = ComposeUtils.updateChangedFlags(this.$flags | 1);
        int updateChangedFlags2 = ComposeUtils.updateChangedFlags(this.$flags1);
        // The changed argument given to invoke is not consulted; the composer is the only value
        // taken from the call.
        VideoItemPlayer.renderVideoItem(this.$contentState, this.$listener, this.$videoUri, this.$autoPlay, this.$looping, this.$muted, this.$shape, this.$volume, this.$player, this.$onError, this.$onReady, (Composer)composer, updateChangedFlags, updateChangedFlags2, this.$defaults);
        // Unit is returned after the render call completes.
        return Unit.INSTANCE;
    }
}
