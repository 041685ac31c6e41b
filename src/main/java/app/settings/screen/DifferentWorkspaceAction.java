/*
 * A Function0 that runs one of three view model operations, chosen by an integer code fixed at
 * construction, so one class can serve as several UI callbacks.
 */
package app.settings.screen;

import destinations.SettingsScreen;
import app.channel.ErrorMessage;
import app.coroutines4.MutableStateFlow;
import app.navigation2.NavigationManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ws.loops.app.viewModel.settings.DifferentWorkspaceViewModel;

public final class DifferentWorkspaceAction implements Function0 {
    public final int action;
    public final DifferentWorkspaceViewModel viewModel;

    public DifferentWorkspaceAction(DifferentWorkspaceViewModel viewModel, int action) {
        this.action = action;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int action = this.action;
        DifferentWorkspaceViewModel viewModel = this.viewModel;
        // Code 0 cancels through the view model and code 1 navigates to the settings screen. Every
        // other value clears the error, so 2 and -1 behave the same.
        switch (action) {
            case 0:
                viewModel.cancel();
                return Unit.INSTANCE;
            case 1:
                NavigationManager.navigate(viewModel.navigator, SettingsScreen.INSTANCE, null, false, 14);
                return Unit.INSTANCE;
            default:
                MutableStateFlow errorState = viewModel.errorMessage;
                // Clears the shown error, retrying until the update wins.
                while (true) {
                    Object current = errorState.getValue();
                    ErrorMessage error = (ErrorMessage) current;
                    // compareAndSet fails only when another writer replaced the value after
                    // getValue. The loop then reads again, so null is written over the latest
                    // value.
                    if (errorState.compareAndSet(current, null)) {
                        return Unit.INSTANCE;
                    }
                }
        }
    }
}
