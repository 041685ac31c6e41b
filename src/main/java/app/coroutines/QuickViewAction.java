/*
 * No-argument callback tied to one HomeViewModel and one Channel. Kind 0 hands the channel to
 * openChannel. Other kinds report QuickViewInfoClicked and pick an info route by the channel's
 * kind. They navigate there through the view model's navigationManager and then clear the pending
 * dialog.
 */
package app.coroutines;

import app.navigation.ContactProfileDestination;
import app.navigation.LoopInfoScreenDestination;
import app.navigation.PersonalWorkspaceInfoScreen;
import app.navigation2.NavigationManager;
import app.ui.ChannelUiHelpers;
import analytics2.AnalyticsTracker;
import app.analytics.events.AnalyticsEvent;
import app.model2.ChannelType;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import ws.loops.app.viewModel.HomeViewModel;
import ws.loops.common.model.Channel;

public final class QuickViewAction implements Function0 {
    // 0 opens the channel, any other value opens its info screen.
    public final int kind;
    public final HomeViewModel viewModel;
    public final Channel channel;

    public QuickViewAction(HomeViewModel homeViewModel, Channel channel, int i) {
        this.kind = i;
        this.viewModel = homeViewModel;
        this.channel = channel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.openChannel(this.channel);
                return Unit.INSTANCE;
            default:
                HomeViewModel homeViewModel = this.viewModel;
                Channel channel = this.channel;
                ((AnalyticsTracker) homeViewModel.metricsProvider).reportMetric(AnalyticsEvent.QuickViewInfoClicked, null);
                // A personal workspace is tested first, so it gets its own info screen whatever
                // its ChannelType. Otherwise DIRECT routes to the other member's contact profile
                // and LOOP routes to loop info.
                if (ChannelUiHelpers.isPersonalWorkspace(channel)) {
                    NavigationManager.navigateTo(homeViewModel.navigationManager, PersonalWorkspaceInfoScreen.INSTANCE.createRoute(channel.getId()), null, false, 14);
                } else if (channel.getType() == ChannelType.DIRECT) {
                    // The route carries both the other member from ChannelUiHelpers and the
                    // channel id.
                    NavigationManager.navigateTo(homeViewModel.navigationManager, ContactProfileDestination.buildRoute(ChannelUiHelpers.getOtherMember(channel), channel.getId()), null, false, 14);
                } else if (channel.getType() == ChannelType.LOOP) {
                    NavigationManager.navigateTo(homeViewModel.navigationManager, LoopInfoScreenDestination.instance.buildRoute(channel.getId()), null, false, 14);
                }
                // A channel of any other type navigates nowhere, but the metric is still reported
                // and the dialog still cleared.
                homeViewModel.clearPendingDialog();
                return Unit.INSTANCE;
        }
    }
}
