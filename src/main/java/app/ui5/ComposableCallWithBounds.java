/*
 * Captures a state, sizes, offsets, a count and two callbacks, and on invoke forwards all of them,
 * with the composer it receives, to LoadingIndicatorKt.animatedProgressBar. Only flagsRaw is
 * adjusted before the call; changedFlags goes through unchanged.
 */
package app.ui5;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableCallWithBounds implements Function2 {
    public final T0.r_2 state;
    public final float weight;
    public final long startOffset;
    public final long endOffset;
    public final float fraction;
    public final int count;
    public final Function0 onStart;
    public final Function0 onEnd;
    public final int flagsRaw;
    public final int changedFlags;

    public ComposableCallWithBounds(T0.r_2 state, float weight, long startOffset, long endOffset, float fraction, int count, Function0 onStart, Function0 onEnd, int flagsRaw, int changedFlags) {
        this.state = state;
        this.weight = weight;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.fraction = fraction;
        this.count = count;
        this.onStart = onStart;
        this.onEnd = onEnd;
        this.flagsRaw = flagsRaw;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        H0.o_2 composer = (H0.o_2) composerArg;
        ((Integer) changedArg).intValue();
        // Sets the lowest bit before calling H0.t_2.s, so flagsRaw 0x10 becomes 0x11.
        int updatedFlags = H0.t_2.s(flagsRaw | 1);
        LoadingIndicatorKt.animatedProgressBar(state, weight, startOffset, endOffset, fraction, count, onStart, onEnd, composer, updatedFlags, changedFlags);
        return Unit.INSTANCE;
    }
}
