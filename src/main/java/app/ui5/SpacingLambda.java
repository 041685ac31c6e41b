/*
 * Captures a size, a boolean and two flag words. On each invoke with a Composer and a boxed
 * Integer, it calls SelectionIcons.SelectionBackground with them.
 */
package app.ui5;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

public final class SpacingLambda implements Function2 {
    public final float sizeDp;
    public final boolean enabled;
    public final int changedFlags;
    public final int defaultFlags;

    public SpacingLambda(float sizeDp, boolean enabled, int changedFlags, int defaultFlags) {
        this.sizeDp = sizeDp;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        ((Integer) obj).intValue();
        // The Integer argument is only unboxed as a type check. changedFlags gets its low bit set,
        // turning 0 into 1, before updateChangedFlags, while defaultFlags passes through
        // untouched.
        int updatedFlags = ComposeUtils.updateChangedFlags(changedFlags | 1);
        SelectionIcons.SelectionBackground(sizeDp, enabled, (Composer) composer,
                updatedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
