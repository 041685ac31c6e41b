/*
 * A flow collector for HomeViewModel whose behaviour depends on variant. Variant 0 looks up the
 * channel named by a channel-setting event and passes it to handleChannelUpdated. Variants 1 and 2
 * ignore the value and call run. Any other variant logs a message-status event and refreshes that
 * message's channel in the same way. A failed lookup is logged and treated as done.
 */
package app.coroutines;

import app.coroutine.context.Continuation2;
import app.coroutines4.FlowCollector;
import app.agenda.ScrollToTop;
import app.coroutine.CoroutineSingletons;
import kotlin.Unit;
import logging2.AppLogger;
import logging2.Logger2;
import app.ui.categories.Destination;
import results.Result;
import app.channel.sync.SelectableItem;
import app.sync.ChannelSettingEvent;
import ws.loops.app.viewModel.HomeViewModel;
import ws.loops.common.model.Channel;
import ws.loops.common.model.MessageStatus;

public final class HomeViewModelAction2 implements FlowCollector {
    public final int variant;
    public final HomeViewModel viewModel;

    public HomeViewModelAction2(HomeViewModel homeViewModel, int i) {
        this.variant = i;
        this.viewModel = homeViewModel;
    }

    /**
     * run has its own switch. Variant 1 clears the selected channel id in saved state, while any
     * other variant, including 2, selects the Chats category and then posts a scroll-to-top event.
     */
    public final Object run() {
        int i = this.variant;
        HomeViewModel homeViewModel = this.viewModel;
        switch (i) {
            case 1:
                homeViewModel.savedStateHandle.set("homeScreenSelectedChannelId", null);
                return Unit.INSTANCE;
            default:
                homeViewModel.selectCategory(Destination.Chats.toCategory());
                homeViewModel.eventChannel.post(ScrollToTop.instance);
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Object collect(Object value, Continuation2 continuation2) {
        int i = this.variant;
        // The view model is used through its ChannelsViewModel type to reach channelStore and
        // handleChannelUpdated.
        ChannelsViewModel channelsViewModel = this.viewModel;
        switch (i) {
            case 0: {
                ChannelSettingEvent channelSettingEvent = (ChannelSettingEvent) value;
                // getChannel returns either the channel or a failure, and the failure is read with
                // exceptionOrNull.
                Object channelResult = channelsViewModel.channelStore.getChannel(channelSettingEvent.channelSetting.channelId);
                Throwable exception = Result.exceptionOrNull(channelResult);
                Object outcome;
                if (exception == null) {
                    outcome = channelsViewModel.handleChannelUpdated((Channel) channelResult, continuation2);
                    // A suspension marker is returned as it is; any completed outcome is replaced
                    // with Unit.
                    if (outcome != CoroutineSingletons.COROUTINE_SUSPENDED) {
                        outcome = Unit.INSTANCE;
                    }
                } else {
                    // A failed lookup is logged together with the channel id, and the event is
                    // dropped without failing the flow.
                    AppLogger.logger.errorWithThrowable("failed to get channel for id " + channelSettingEvent.channelSetting.channelId, exception);
                    outcome = Unit.INSTANCE;
                }
                return outcome;
            }
            case 1:
                return run();
            case 2:
                return run();
            default: {
                SelectableItem selectableItem = (SelectableItem) value;
                Logger2 logger = AppLogger.logger;
                // The item is cast to MessageStatus: its id is logged, and its channel id picks
                // the channel to refresh.
                logger.debug("message status " + ((MessageStatus) selectableItem.item).getId() + " event - " + selectableItem);
                Object channelResult = channelsViewModel.channelStore.getChannel(((MessageStatus) selectableItem.item).getChannelId());
                Throwable exception = Result.exceptionOrNull(channelResult);
                Object outcome;
                if (exception == null) {
                    outcome = channelsViewModel.handleChannelUpdated((Channel) channelResult, continuation2);
                    if (outcome != CoroutineSingletons.COROUTINE_SUSPENDED) {
                        outcome = Unit.INSTANCE;
                    }
                } else {
                    // Unlike the log in variant 0, this error message leaves out the channel id.
                    logger.errorWithThrowable("failed to get channel", exception);
                    outcome = Unit.INSTANCE;
                }
                return outcome;
            }
        }
    }
}
