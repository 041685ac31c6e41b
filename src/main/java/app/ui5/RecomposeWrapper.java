/*
 * Holds every argument of one AlertDialog call so the call can be replayed later with a given
 * composer. invoke casts the first argument to Composer, checks that the second is an Integer,
 * marks the stored changed mask and passes everything else through unchanged. Both kinds do the
 * same.
 */
package app.ui5;

import dialogs.AlertDialogComposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import runtime.snapshot.ComposeUtils;
import runtime.snapshot.Composer;

public final class RecomposeWrapper implements Function2 {

    public final int kind;

    public final boolean visible;
    public final Object value;
    public final boolean enabled;
    public final Function0 onConfirm;

    public final Function0 onDismiss;

    public final Function0 onCancel;

    public final Function0 onClose;

    /**
     * option, changed and defaults come after the four callbacks and before kind. option reaches
     * AlertDialog just ahead of the composer, and changed and defaults follow the composer.
     */
    public RecomposeWrapper(boolean visible, Object value, boolean enabled, Function0 onConfirm, Function0 onDismiss, Function0 onCancel, Function0 onClose, int option, int changed, int defaults, int kind) {
        this.kind = kind;
        this.visible = visible;
        this.value = value;
        this.enabled = enabled;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.onCancel = onCancel;
        this.onClose = onClose;
        this.option = option;
        this.changed = changed;
        this.defaults = defaults;
    }

    public final int option;

    public final int changed;

    public final int defaults;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        int i2 = this.changed;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Setting bit 0 turns a stored 4 into 5 before updateChangedFlags. defaults is
                // passed as given, with no change.
                int changedFlags = ComposeUtils.updateChangedFlags(i2 | 1);
                AlertDialogComposable.AlertDialog(this.visible, this.value, this.enabled, this.onConfirm, this.onDismiss, this.onCancel, this.onClose, this.option, composer, changedFlags, this.defaults);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags2 = ComposeUtils.updateChangedFlags(i2 | 1);
                AlertDialogComposable.AlertDialog(this.visible, this.value, this.enabled, this.onConfirm, this.onDismiss, this.onCancel, this.onClose, this.option, composer2, changedFlags2, this.defaults);
                return Unit.INSTANCE;
        }
    }
}
