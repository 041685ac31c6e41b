/*
 * Holds the arguments for one composable item call, so that the call can be replayed as a function
 * of a composer and an int. On invocation it forwards the stored values to
 * com.bumptech.glide.c_2.g: the message, bubble size, ownership flag, six function arguments and
 * defaults, all unchanged. The composer and a changed value built from the stored one go along
 * with them.
 */
package app.chat.ui2;

import app.model2.ChannelMessage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ItemComposableLambda implements Function2 {
    public final ChannelMessage contentBox;
    public final float bubbleSize;
    public final boolean isMine;
    public final Function1 target;
    public final Function1 onSwipeBack;
    public final Function0 onPlay;
    public final Function0 onPause;
    public final Function0 onRetry;
    public final Function1 onSeek;
    public final int changed;
    public final int defaults;

    public ItemComposableLambda(ChannelMessage contentBox, float bubbleSize, boolean isMine, Function1 target, Function1 onSwipeBack, Function0 onPlay, Function0 onPause, Function0 onRetry, Function1 onSeek, int changed, int defaults) {
        this.contentBox = contentBox;
        this.bubbleSize = bubbleSize;
        this.isMine = isMine;
        this.target = target;
        this.onSwipeBack = onSwipeBack;
        this.onPlay = onPlay;
        this.onPause = onPause;
        this.onRetry = onRetry;
        this.onSeek = onSeek;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Bit 0 of changed is set before the value goes to H0.t_2.s, so a stored 8 goes in as 9,
        // and a stored 9 goes in as 9.
        int iChangedFlags = H0.t_2.s(this.changed | 1);
        com.bumptech.glide.c_2.g(this.contentBox, this.bubbleSize, this.isMine, this.target, this.onSwipeBack, this.onPlay, this.onPause, this.onRetry, this.onSeek, (H0.o_2) obj, iChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
