/*
 * Reports an upgrade button press to the view model, with the source chosen by kind. Kind 0 maps
 * to AddFromListButton and kind 1 to AddSubTaskButton. Every other value maps to SaveAsListButton.
 */
package ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ws.loops.app.viewModel.TodoViewModel;

public final class ViewModelButtonAction implements Function0 {
    public final int kind;
    public final TodoViewModel viewModel;

    public ViewModelButtonAction(TodoViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                viewModel.onUpgradeClicked(UpgradeButtonSource.AddFromListButton);
                return Unit.INSTANCE;
            case 1:
                viewModel.onUpgradeClicked(UpgradeButtonSource.AddSubTaskButton);
                return Unit.INSTANCE;
            // Any kind other than 0 or 1, such as 2 or -1, falls here.
            default:
                viewModel.onUpgradeClicked(UpgradeButtonSource.SaveAsListButton);
                return Unit.INSTANCE;
        }
    }
}
