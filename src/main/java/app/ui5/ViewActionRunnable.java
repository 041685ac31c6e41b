/*
 * Deferred action that hides the keyboard for a stored view; every kind value takes the same path
 * and returns Unit.
 */
package app.ui5;

import android.view.View;

import app.chat.ui2.MessageUiKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewActionRunnable implements Function0 {
    public final int kind;
    public final View view;

    /**
     * The kind is accepted and stored but does not change what invoke does.
     */
    public ViewActionRunnable(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        View view = this.view;
        switch (kind) {
            case 0:
                MessageUiKt.hideKeyboard(view);
                return Unit.INSTANCE;
            default:
                MessageUiKt.hideKeyboard(view);
                return Unit.INSTANCE;
        }
    }
}
