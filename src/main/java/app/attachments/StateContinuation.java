/*
 * Continuation tied to one TransformingCollector; on resumption it records the result, sets the
 * top bit of tab and calls the owner's collect again with this frame.
 */
package app.attachments;

import app.coroutines4.FlowCollector;

import coroutines.ContinuationImpl;

import app.coroutine.context.Continuation2;

public final class StateContinuation extends ContinuationImpl {
    public final TransformingCollector owner;
    public TransformingCollector target;
    public FlowCollector mutex;
    public Object result;
    public int tab;

    public StateContinuation(TransformingCollector ChatUiStateFlow, Continuation2 Continuation) {
        super(Continuation);
        this.owner = ChatUiStateFlow;
    }

    @Override
    public final Object invokeSuspend(Object Object) {
        this.result = Object;
        this.tab |= 0x80000000;
        // The collector argument is null, so the call is handed no state but this object.
        return this.owner.collect(null, this);
    }
}
