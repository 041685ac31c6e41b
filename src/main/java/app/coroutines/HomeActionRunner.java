/*
 * No-argument callback that dispatches on kind to one HomeViewModel action, casting argument to
 * the type that action needs. Kind 0 opens a PublicUserProfile and kind 1 dismisses it. Any other
 * kind treats argument as a UIContact: it reports HomeScreenContactInviteClicked, invites the
 * contact and clears the pending dialog, in that order. Each branch returns Unit.
 */
package app.coroutines;

import analytics2.AnalyticsTracker;
import app.analytics.events.AnalyticsEvent;
import app.channel.UIContact;
import app.model2.PublicUserProfile;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import ws.loops.app.viewModel.HomeViewModel;

public final class HomeActionRunner implements Function0 {
    // 0 and 1 act on a profile, any other value invites a contact.
    public final int kind;
    public final HomeViewModel viewModel;
    public final Object argument;

    /**
     * The argument's real type must match kind, because the cast only happens inside invoke; a
     * mismatch throws ClassCastException there.
     */
    public HomeActionRunner(HomeViewModel homeViewModel, Object obj, int i) {
        this.kind = i;
        this.viewModel = homeViewModel;
        this.argument = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.openProfile((PublicUserProfile) this.argument);
                return Unit.INSTANCE;
            case 1:
                this.viewModel.dismissProfile((PublicUserProfile) this.argument);
                return Unit.INSTANCE;
            default:
                HomeViewModel homeViewModel = this.viewModel;
                UIContact contact = (UIContact) this.argument;
                ((AnalyticsTracker) homeViewModel.metricsProvider).reportMetric(AnalyticsEvent.HomeScreenContactInviteClicked, null);
                // The metric is reported before the invite, so it is recorded even if
                // inviteContact throws.
                homeViewModel.inviteContact(contact);
                homeViewModel.clearPendingDialog();
                return Unit.INSTANCE;
        }
    }
}
