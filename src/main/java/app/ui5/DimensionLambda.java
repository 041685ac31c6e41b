/*
 * Captures a size, a boolean, two Painters and two flag words. On each invoke with a Composer and
 * a boxed Integer, it calls SelectionIcons.SelectionIcon with them.
 */
package app.ui5;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import graphics.Painter;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

public final class DimensionLambda implements Function2 {
    public final float sizeDp;
    public final boolean enabled;
    public final Painter firstColors;
    public final Painter secondColors;
    public final int changedFlags;
    public final int defaultFlags;

    public DimensionLambda(float sizeDp, boolean enabled, Painter firstColors, Painter secondColors, int changedFlags, int defaultFlags) {
        this.sizeDp = sizeDp;
        this.enabled = enabled;
        this.firstColors = firstColors;
        this.secondColors = secondColors;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        ((Integer) obj).intValue();
        // changedFlags gets its low bit set first, so 2 becomes 3, before updateChangedFlags. The
        // Integer argument is unboxed only as a type check and otherwise ignored.
        int updatedFlags = ComposeUtils.updateChangedFlags(changedFlags | 1);
        SelectionIcons.SelectionIcon(sizeDp, enabled, firstColors, secondColors,
                (Composer) composer, updatedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
