package app.coroutines;

import context.Continuation;
import app.coroutines4.FlowCollector;
import app.jobs.CoroutineScope;
import app.jobs.Dispatchers;
import kotlin.Unit;
import app.ui.ChannelUiHelpers;
import viewmodel.ViewModelScopes;

import ws.loops.common.messaging.api.MessageProvider;

/**
 * Receives message provider events and handles each one in a coroutine
 * launched in the view model's scope on the default dispatcher.
 */
public final class MessageEventCollector implements FlowCollector {
    public final ChannelsViewModel viewModel;

    public MessageEventCollector(ChannelsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation completion) {
        MessageProvider.Event event = (MessageProvider.Event) value;
        ChannelsViewModel viewModel = this.viewModel;
        CoroutineScope scope = ViewModelScopes.viewModelScope(viewModel);
        // Returns without waiting for the handler. Each event gets its own coroutine on the
        // Default pool, so handlers may run concurrently and finish out of order.
        ChannelUiHelpers.launch(scope, Dispatchers.Default, null, new MessageEventHandler(event, viewModel, null), 2);
        return Unit.INSTANCE;
    }
}
