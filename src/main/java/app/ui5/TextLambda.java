/*
 * Defers one of three composable calls until invoke supplies the Composer as its first argument;
 * the second is ignored. Value 0 calls DateTextKt.DateText, value 1 PaddedSurface.PaddedBox and
 * value 2 ActionButtons.ActionButton. Each call gets the captured colour and the stored modifier
 * or action.
 */
package app.ui5;

import app.functional.Modifier2;
import app.ui.buttons.ActionButtons;
import app.ui.components.PaddedSurface;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import runtime.snapshot.ComposeUtils;
import runtime.snapshot.Composer;

public final class TextLambda implements Function2 {

    public final int value;
    public final long color;
    public final Object modifierOrAction;
    public final int flags;
    public final int extraFlags;

    public TextLambda(long color, Function0 action, int flags, int extraFlags) {
        this.value = 2;
        this.color = color;
        this.modifierOrAction = action;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    /**
     * This constructor and the next differ only in whether the int or the long comes second, so
     * the argument types at the call site pick value 0 or 1.
     */
    public TextLambda(Modifier2 modifier, int flags, long color, int extraFlags) {
        this.value = 0;
        this.modifierOrAction = modifier;
        this.flags = flags;
        this.color = color;
        this.extraFlags = extraFlags;
    }

    public TextLambda(Modifier2 modifier, long color, int flags, int extraFlags) {
        this.value = 1;
        this.modifierOrAction = modifier;
        this.color = color;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int value = this.value;
        int flags = this.flags;
        Object target = this.modifierOrAction;
        switch (value) {
            case 0: {
                Modifier2 modifier = (Modifier2) target;
                Composer composer = (Composer) obj;
                int i = ComposeUtils.updateChangedFlags(this.extraFlags | 1);
                // Here extraFlags, with bit 1 set, is the changed mask passed through
                // ComposeUtils.updateChangedFlags, and flags goes in first as a plain argument.
                // The other branches use flags as the mask instead.
                DateTextKt.DateText(this.flags, i, this.color, composer, modifier);
                return Unit.INSTANCE;
            }
            case 1: {
                Modifier2 modifier = (Modifier2) target;
                Composer composer = (Composer) obj;
                // flags gets bit 1 before ComposeUtils.updateChangedFlags, and extraFlags is
                // passed after it unchanged.
                PaddedSurface.PaddedBox(ComposeUtils.updateChangedFlags(flags | 1), this.extraFlags, this.color, composer, modifier);
                return Unit.INSTANCE;
            }
            default: {
                Function0 function0 = (Function0) target;
                Composer composer = (Composer) obj;
                int i = ComposeUtils.updateChangedFlags(flags | 1);
                ActionButtons.ActionButton(this.color, function0, composer, i, this.extraFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
