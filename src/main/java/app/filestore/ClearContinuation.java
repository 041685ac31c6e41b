/*
 * Holds the resume value and step label for CaseDispatcher's suspend invoke. Resuming sets label's
 * high bit and hands this same object back to owner.invoke alongside a null first argument.
 */
package app.filestore;

import app.coroutine.context.Continuation2;
import app.theme.CaseDispatcher;
import coroutines.ContinuationImpl;

public final class ClearContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CaseDispatcher owner;

    public ClearContinuation(CaseDispatcher caseDispatcher, Continuation2 continuation) {
        super(continuation);
        this.owner = caseDispatcher;
    }

    @Override // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }
}
