/*
 * A flow collector that routes each ChannelProvider event to ChannelsViewModel according to its
 * type, passing the event's channel along. The handlers may suspend. When one does, its suspension
 * marker is returned so the flow can pause. Otherwise collect reports Unit.
 */
package app.coroutines;

import app.coroutine.context.Continuation2;
import app.coroutines4.FlowCollector;
import app.coroutine.CoroutineSingletons;
import kotlin.Unit;
import ws.loops.common.messaging.api.ChannelProvider;

public final class ChannelEventCollector implements FlowCollector {
    public final ChannelsViewModel handler;

    public ChannelEventCollector(ChannelsViewModel channelsViewModel) {
        this.handler = channelsViewModel;
    }

    @Override
    public final Object collect(Object value, Continuation2 continuation2) {
        ChannelProvider.Event event = (ChannelProvider.Event) value;
        ChannelProvider.Event.Type type = event.getType();
        // Dispatch uses the enum ordinal, so the cases follow the declaration order of Event.Type:
        // 0 goes to onChannelAdded, 1 to handleChannelUpdated and 2 to handleChannelDeleted.
        // Reordering the enum would change which handler runs.
        int i = type.ordinal();
        ChannelsViewModel channelsViewModel = this.handler;
        Object outcome;
        switch (i) {
            case 0:
                outcome = channelsViewModel.onChannelAdded(event.getChannel(), continuation2);
                if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    break;
                }
                outcome = Unit.INSTANCE;
                break;
            case 1:
                outcome = channelsViewModel.handleChannelUpdated(event.getChannel(), continuation2);
                if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    break;
                }
                outcome = Unit.INSTANCE;
                break;
            case 2:
                outcome = ChannelsViewModel.handleChannelDeleted(channelsViewModel, event.getChannel(), continuation2);
                if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    break;
                }
                outcome = Unit.INSTANCE;
                break;
            // Any further event type is ignored and reported as done with Unit.
            default:
                outcome = Unit.INSTANCE;
                break;
        }
        return outcome;
    }
}
