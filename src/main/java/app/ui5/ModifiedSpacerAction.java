/*
 * Restart lambda for DividerComposables.ColoredBox. It stores that call's resolved modifier, width
 * and color with the caller's masks. When run, it calls ColoredBox again with bit 0 added to the
 * changed mask and the default bits unchanged.
 */
package app.ui5;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.functional.Modifier2;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

public final class ModifiedSpacerAction implements Function2 {
    public final Modifier2 modifier;
    public final float width;
    public final long color;
    public final int changedBits;
    public final int defaultBits;

    public ModifiedSpacerAction(Modifier2 modifier, float width, long color, int changedBits, int defaultBits) {
        this.modifier = modifier;
        this.width = width;
        this.color = color;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The changed argument is unboxed below only to enforce the Integer type; its value is
        // discarded.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int s = ComposeUtils.updateChangedFlags(changedBits | 0x1);
        DividerComposables.ColoredBox(modifier, width, color, composer, s, defaultBits);
        return Unit.INSTANCE;
    }
}
