/*
 * Adapts a stored set of sheet flags and four callbacks to a two-argument function. Each invoke
 * forwards all of them, with the first argument cast to o_2, to C.t_2.y and returns Unit.INSTANCE.
 */
package app.onboarding.ui2;

import H0.o_2;
import H0.t_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BottomSheetContentLambda implements Function2 {
    public final int changedFlags;
    public final boolean isEnabled;
    public final boolean isLoading;
    public final boolean isVisible;
    public final Function0 onAction;
    public final Function0 onCancel;
    public final Function0 onConfirm;
    public final Function0 onDismiss;

    public BottomSheetContentLambda(boolean isVisible, boolean isEnabled, boolean isLoading, Function0 onDismiss, Function0 onConfirm, Function0 onCancel, Function0 onAction, int changedFlags) {
        this.isVisible = isVisible;
        this.isEnabled = isEnabled;
        this.isLoading = isLoading;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // changedFlags is ORed with 1 before t_2.s. For example, 6 becomes 7, while 7 stays 7.
        C.t_2.y(this.isVisible, this.isEnabled, this.isLoading, this.onDismiss, this.onConfirm, this.onCancel, this.onAction, (o_2) obj, t_2.s(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
