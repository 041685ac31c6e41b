/*
 * Acts as the continuation for SuspendSwitch.resume. On resumption it saves the result, sets the
 * sign bit of label while keeping its lower bits, and calls this$0.resume again with null and
 * itself.
 */
package app.coroutines4;

import app.channel2.SuspendSwitch;
import app.coroutine.context.Continuation;
import coroutines.ContinuationImpl;

// Continuation implementation for coroutine delegation
public final class SuspendingDelegateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SuspendSwitch this$0;

    public SuspendingDelegateContinuation(SuspendSwitch suspendSwitch, Continuation completion) {
        super(completion);
        this.this$0 = suspendSwitch;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resume(null, this);
    }
}
