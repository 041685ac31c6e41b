/*
 * Flow collector that routes each emitted value to a LoopsActivityViewModel according to the mode
 * fixed at construction. In mode 0, a true value triggers navigateToGoodbye and a false one is
 * ignored. In other modes the emitted value is never read: a reset request either navigates right
 * away or is saved in preferences for later. emit never suspends and returns Unit on both paths.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import app.nav2.NavDirection;
import routing.NavCommands;
import kotlin.Unit;
import logging2.AppLogger;
import ws.loops.app.viewModel.LoopsActivityViewModel;

public final class ActivityStateCollector implements FlowCollector {
    // 0 collects boolean values, any other value collects reset requests.
    public final int mode;
    public final LoopsActivityViewModel viewModel;

    public ActivityStateCollector(LoopsActivityViewModel loopsActivityViewModel, int i) {
        this.mode = i;
        this.viewModel = loopsActivityViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.mode) {
            case 0:
                if (((Boolean) obj).booleanValue()) {
                    this.viewModel.navigateToGoodbye();
                }
                return Unit.INSTANCE;
            default:
                AppLogger.info("Reset request received");
                // A current destination means navigation can happen now; with none, the reset is
                // recorded as pending instead.
                if (this.viewModel.getCurrentDestination().getValue() != null) {
                    String syncOnly = Boolean.TRUE.toString();
                    // syncOnly always holds Boolean.TRUE's text, so the route built here is
                    // sync_screen?syncOnly=true.
                    NavDirection direction = NavCommands.INSTANCE.fromRoute("sync_screen?syncOnly=".concat(syncOnly == null ? "%02null%03" : syncOnly));
                    this.viewModel.getNavigator().navigate(direction, null, false);
                } else {
                    this.viewModel.getPreferences().setResetPending(true);
                }
                return Unit.INSTANCE;
        }
    }
}
