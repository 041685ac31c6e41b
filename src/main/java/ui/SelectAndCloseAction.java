/*
 * When the selected-item state holds a Notification2, stores hintValue into expansionHint, passes
 * the item to onReload and then calls onResetExpansionHint with false. With no item selected it
 * does nothing.
 */
package ui;

import app.model2.Notification2;
import runtime.snapshot.MutableState;
import runtime.snapshot.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectAndCloseAction implements Function0 {
    public final State selectedItem;
    public final boolean hintValue;
    public final Function1 onReload;
    public final Function1 onResetExpansionHint;
    public final MutableState expansionHint;

    public SelectAndCloseAction(MutableState selectedItem, boolean hintValue, Function1 onReload, Function1 onResetExpansionHint, MutableState expansionHint) {
        this.selectedItem = selectedItem;
        this.hintValue = hintValue;
        this.onReload = onReload;
        this.onResetExpansionHint = onResetExpansionHint;
        this.expansionHint = expansionHint;
    }

    @Override
    public final Object invoke() {
        Notification2 value = (Notification2) selectedItem.getValue();
        // The null check guards all three steps, so an empty selection leaves expansionHint and
        // both callbacks untouched.
        if (value != null) {
            Boolean hint = this.hintValue;
            // The hint is written before onReload runs, so it is already set during that call. The
            // reset to false comes only after onReload returns.
            expansionHint.setValue(hint);
            onReload.invoke(value);
            Boolean reset = Boolean.FALSE;
            onResetExpansionHint.invoke(reset);
        }
        return Unit.INSTANCE;
    }
}
