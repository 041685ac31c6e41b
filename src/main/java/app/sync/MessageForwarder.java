/*
 * Collects MessageProvider events and launches a MessageEventHandler coroutine in the provider's
 * scope for each one instead of handling it inline, so emit returns Unit at once and never
 * suspends.
 */
package app.sync;

import app.coroutine.context.Continuation;
import app.coroutines4.FlowCollector;
import app.ui.ChannelUiHelpers;
import kotlin.Unit;
import ws.loops.common.messaging.api.MessageProvider;

public final class MessageForwarder implements FlowCollector {
    public final InAppNotificationProvider getMaxUploadRateBps;

    public MessageForwarder(InAppNotificationProvider relay) {
        super();
        this.getMaxUploadRateBps = relay;
    }

    @Override  // app.coroutines4.FlowCollector
    public final Object emit(Object value, Continuation completion) {
        // A value of any other type fails this cast with ClassCastException.
        MessageProvider.Event event = (MessageProvider.Event)value;
        InAppNotificationProvider provider = this.getMaxUploadRateBps;
        ChannelUiHelpers.launchWithDefaults(provider.scope, null, null, new MessageEventHandler(provider, event, null), 3);
        return Unit.INSTANCE;
    }
}
