/*
 * Resumes a suspended MessageEventHandler.handleEvent call by re-entering it with a null event
 * argument and this continuation.
 */
package app.messaging2;

import app.channel.sync.SelectableItem;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HandleEventContinuation extends ContinuationImpl {

    public MessageEventHandler outer;
    public SelectableItem event;
    public Object result;
    public final MessageEventHandler outer2;
    public int label;

    public HandleEventContinuation(MessageEventHandler messageEventHandler, Continuation continuation) {
        super(continuation);
        this.outer2 = messageEventHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Whatever handleEvent returns, either the suspension marker or its finished value, is
        // passed straight back without a Result wrapper.
        return this.outer2.handleEvent(null, this);
    }
}
