/*
 * Resumption object for SuspendSwitch.handle: it keeps the resumed value and a label and calls
 * handle again with itself as the continuation.
 */
package app.theme;

import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;
import app.channel2.SuspendSwitch;

public final class ThirdHandleContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final SuspendSwitch this$0;

    public ThirdHandleContinuation(SuspendSwitch suspendSwitch, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = suspendSwitch;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // Re-enters with null as the first argument and hands back the method's return value,
        // suspended marker included, unchanged.
        return this.this$0.handle(null, this);
    }
}
