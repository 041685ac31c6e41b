package app.sync;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation;
import app.coroutines4.AgendaDataSource;
import app.coroutines4.MutableStateFlow;
import app.coroutines4.StateFlowFactory;
import kotlin.Unit;
import ws.loops.app.core.LoopsActivity;

public final class MessageRelay implements ActivityProvider, DispatcherProvider {
    /**
     * Starts at 0.
     */
    public final MutableStateFlow pendingCount = StateFlowFactory.stateFlow(Integer.valueOf(0));
    public LoopsActivity activity;
    public final AgendaDataSource addedEvents;
    public final AgendaDataSource deletedEvents;
    public final AgendaDataSource errorEvents;
    public final AgendaDataSource readyEvents;
    public final AgendaDataSource syncEvents;
    public final AgendaDataSource updatedEvents;
    public final MutableStateFlow currentEvent;

    public MessageRelay() {
        this.currentEvent = StateFlowFactory.stateFlow(null);
        // All six event flows are built with identical arguments, so they behave alike.
        // currentEvent starts as null.
        this.addedEvents = StateFlowFactory.sharedFlow(0, 0, null, 7);
        this.updatedEvents = StateFlowFactory.sharedFlow(0, 0, null, 7);
        this.deletedEvents = StateFlowFactory.sharedFlow(0, 0, null, 7);
        this.syncEvents = StateFlowFactory.sharedFlow(0, 0, null, 7);
        this.readyEvents = StateFlowFactory.sharedFlow(0, 0, null, 7);
        this.errorEvents = StateFlowFactory.sharedFlow(0, 0, null, 7);
    }

    public final Object emitReady(Boolean ready, Continuation completion) {
        Object outcome = this.readyEvents.emit(ready, completion);
        // The suspension marker is passed back unchanged so the caller suspends. Any other result
        // from emit becomes Unit.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : Unit.INSTANCE;
    }
}
