/*
 * Resumption object for CaseDispatcher.handle, keeping the resumed value and a label and calling
 * handle again with itself as the continuation.
 */
package app.theme;

import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;

public final class CaseDispatcherContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final CaseDispatcher this$0;

    public CaseDispatcherContinuation(CaseDispatcher caseDispatcher, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = caseDispatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // The first argument is null on this path, and the method's outcome, suspended marker or
        // value, is returned unchanged.
        return this.this$0.handle(null, this);
    }
}
