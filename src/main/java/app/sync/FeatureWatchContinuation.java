/*
 * Saved frame for CaseDispatcher.invoke. Each resume keeps the resumed value in result and calls
 * invoke again with a null argument and this frame.
 */
package app.sync;

import app.coroutine.context.Continuation2;
import app.theme.CaseDispatcher;
import coroutines.ContinuationImpl;

public final class FeatureWatchContinuation extends ContinuationImpl {
    public final CaseDispatcher repository;
    public Object result;
    public int state;

    public FeatureWatchContinuation(CaseDispatcher caseDispatcher, Continuation2 continuation2) {
        super(continuation2);
        this.repository = caseDispatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit of state changes here; the remaining bits are preserved.
        this.state |= Integer.MIN_VALUE;
        return this.repository.invoke(null, this);
    }
}
