/*
 * Runs one of two account details actions chosen by a fixed kind, and both paths end by calling
 * onDone. The shared state it touches belongs to the view model: its navigator, the selected image
 * state, the pending event list and the saved state.
 */
package app.settings.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.navigation.CameraRoute;
import app.nav2.NavDirectionImpl;
import app.navigation2.NavigationManager;

import app.analytics.AnalyticsEvent;

import ws.loops.app.viewModel.settings.AccountDetailsViewModel;

/**
 * Account details action selected by {@code kind}: 0 navigates to the camera route,
 * any other value records a pending profile photo update. Both then run the given callback.
 */
public final class AccountDetailsCallback2 implements Function0 {
    public final int kind;
    public final AccountDetailsViewModel viewModel;
    public final Function0 onDone;

    public AccountDetailsCallback2(AccountDetailsViewModel viewModel, Function0 onDone, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.onDone = onDone;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        Function0 onDone = this.onDone;
        AccountDetailsViewModel accountDetailsViewModel = this.viewModel;
        switch (kind) {
            case 0:
                // Throws NullPointerException here if the view model is null, so a null view model
                // fails before any navigation starts.
                accountDetailsViewModel.getClass();
                NavDirectionImpl createRoute = CameraRoute.INSTANCE.createRoute(false, true);
                NavigationManager.navigate(accountDetailsViewModel.navigator, createRoute, null, false, 14);
                onDone.invoke();
                return Unit.INSTANCE;
            default:
                // An event is queued only when an image is currently selected; the saved image URI
                // key is then cleared. With no selection nothing is recorded, but onDone still
                // runs.
                if (accountDetailsViewModel.selectedImage.state.getValue() != null) {
                    accountDetailsViewModel.pendingEvents.add(AnalyticsEvent.ProfilePhotoUpdated);
                    accountDetailsViewModel.savedState.set("account_details_image_uri", null);
                }
                onDone.invoke();
                return Unit.INSTANCE;
        }
    }
}
