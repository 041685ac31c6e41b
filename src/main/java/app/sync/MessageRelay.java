/*
 * Holds the activity reference and a set of hot flows that let other parts publish and observe
 * activity-level signals. The six shared flows have no replay and no buffer, so an emit waits
 * until every current collector takes the value, and the value is lost if no one is collecting.
 * The two state flows each keep their latest value. emitReady is the only method here that
 * publishes, and it sends a Boolean to readyEvents.
 */
package app.sync;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;
import ws.loops.app.core.LoopsActivity;

public final class MessageRelay implements ActivityProvider {
    /**
     * The keyboard's last known height; starts at 0.
     */
    public final MutableStateFlow keyboardHeight = StateFlowKt.MutableStateFlow(Integer.valueOf(0));
    /**
     * Null until something assigns it; getActivity returns it as is.
     */
    public LoopsActivity activity;
    public final MutableSharedFlow addedEvents;
    public final MutableSharedFlow deletedEvents;
    public final MutableSharedFlow errorEvents;
    public final MutableSharedFlow readyEvents;
    public final MutableSharedFlow syncEvents;
    public final MutableSharedFlow updatedEvents;
    /**
     * Latest-value holder returned by getActivityState; unlike the shared flows, it keeps one
     * value for late collectors.
     */
    public final MutableStateFlow events;

    /** The activity's state as the view models read it (activityState): the events flow. */
    public MutableStateFlow getActivityState() {
        return this.events;
    }

    @Override
    public LoopsActivity getActivity() {
        return this.activity;
    }

    @Override
    public MutableSharedFlow getReadyEvents() {
        return this.readyEvents;
    }

    public MessageRelay() {
        this.events = StateFlowKt.MutableStateFlow(null);
        // All six event flows are built with identical arguments, so they behave alike.
        // events starts as null.
        this.addedEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.updatedEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.deletedEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.syncEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.readyEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.errorEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    }

    @Override
    public final Object emitReady(Boolean ready, Continuation completion) {
        // Any non-suspended emit result is reported as Unit, and the suspended marker is returned
        // so the caller's frame can pause.
        Object outcome = this.readyEvents.emit(ready, completion);
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : Unit.INSTANCE;
    }
}
