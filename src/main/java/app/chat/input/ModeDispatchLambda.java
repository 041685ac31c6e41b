/*
 * A two-argument function that, given a composer, renders the captured modifier and label through
 * one of two functions chosen by mode. Mode 0 uses ModeRouter.route, and any other value uses
 * ButtonBar.ButtonBarRow.
 */
package app.chat.input;

import app.functional.Modifier2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;
import buttons.ButtonBar;

public final class ModeDispatchLambda implements Function2 {
    public final int mode;
    public final Modifier2 modifier;
    public final String label;
    public final int flags;

    /**
     * The constructor takes mode last, although the field is declared first, so callers must
     * follow the constructor order and not the field order.
     */
    public ModeDispatchLambda(Modifier2 modifier, String label, int flags, int mode) {
        this.mode = mode;
        this.modifier = modifier;
        this.label = label;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        ((Number) changed).intValue();
        switch (this.mode) {
            case 0:
                // Both branches send the stored flags with bit 0 forced on through
                // updateChangedFlags. Example: flags 6 becomes updateChangedFlags(7). The changed
                // argument only gets cast and read.
                ModeRouter.route(this.modifier, this.label, composer, ComposeUtils.updateChangedFlags(this.flags | 1));
                break;
            default:
                ButtonBar.ButtonBarRow(this.modifier, this.label, composer, ComposeUtils.updateChangedFlags(this.flags | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
