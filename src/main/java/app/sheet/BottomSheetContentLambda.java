/*
 * Composable wrapper that draws one of two bottom sheets using the view model, dismiss callback
 * and flags captured at construction. The view model is cast to the chosen sheet's type on each
 * call, so it must match the kind or the cast fails.
 */
package app.sheet;

import app.coroutines.BaseActivityViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ws.loops.app.viewModel.InviteBottomSheetViewModel;
import ws.loops.app.viewModel.MediaQualityBottomSheetViewModel;

public final class BottomSheetContentLambda implements Function2 {

    public final int kind;
    public final BaseActivityViewModel viewModel;
    public final ob.d_2 onDismiss;
    public final int changed;
    public final int flags;

    // kind 0: InviteBottomSheet, any other kind: MediaQualityBottomSheet
    public BottomSheetContentLambda(
            BaseActivityViewModel viewModel, ob.d_2 onDismiss, int changed, int flags, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.onDismiss = onDismiss;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (kind) {
            case 0:
                InviteBottomSheetScreen.InviteBottomSheet(
                        (InviteBottomSheetViewModel) viewModel,
                        onDismiss,
                        (H0.o_2) o1,
                        H0.t_2.s(this.changed | 1),
                        this.flags
                );
                return Unit.INSTANCE;
            default:
                // Every kind other than 0 lands here, including negative ones.
                MediaQualityBottomSheetScreen.MediaQualityBottomSheet(
                        (MediaQualityBottomSheetViewModel) viewModel,
                        onDismiss,
                        (H0.o_2) o1,
                        H0.t_2.s(this.changed | 1),
                        this.flags
                );
                return Unit.INSTANCE;
        }
    }
}
