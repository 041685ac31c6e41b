/*
 * Captures the arguments of MessageKinds.VideoPlayer, including the ExoPlayer reference, and
 * replays that call when invoked with an H0.o_2 and an int. The player stays referenced for as
 * long as this object is reachable.
 */
package app.ui5;

import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import media.MessageKinds;

public final class VideoPlayerLambda implements Function2 {
    public final T0.r_2 modifier;
    public final ExoPlayer player;
    public final boolean playWhenReady;
    public final long position;
    public final float volume;
    public final Function0 onReady;
    public final Function1 onError;
    public final int changed;
    public final int defaultFlags;

    public VideoPlayerLambda(T0.r_2 modifier20, ExoPlayer exoPlayer0, boolean z, long v, float f, Function0 function00, Function1 function10, int v1, int v2) {
        this.modifier = modifier20;
        this.player = exoPlayer0;
        this.playWhenReady = z;
        this.position = v;
        this.volume = f;
        this.onReady = function00;
        this.onError = function10;
        this.changed = v1;
        this.defaultFlags = v2;
    }

    @Override
    public final Object invoke(Object object0, Object object1) {
        ((Number)object1).intValue();
        // The int argument is unboxed and ignored. changed gets its lowest bit set before H0.t_2.s
        // (6 becomes 7), while position, volume and defaultFlags pass exactly as stored.
        MessageKinds.VideoPlayer(this.modifier, this.player, this.playWhenReady, this.position, this.volume, this.onReady, this.onError, ((H0.o_2)object0), H0.t_2.s(this.changed | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
