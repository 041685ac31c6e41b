package app.coroutines;

import app.theme.CaseDispatcher;
import app.coroutine.context.Continuation;
import coroutines.ContinuationImpl;

// Continuation for CaseDispatcher.invoke: stores the result, flags the label
// and calls back into the dispatcher with itself.
public final class DelegatingContinuationA extends ContinuationImpl {
    public Object result;
    public int label;
    public final CaseDispatcher delegate;

    public DelegatingContinuationA(CaseDispatcher caseDispatcher, Continuation continuation) {
        super(continuation);
        this.delegate = caseDispatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The first argument is always null here; invoke gets everything else it needs from this
        // continuation.
        return this.delegate.invoke(null, this);
    }
}
