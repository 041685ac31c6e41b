/*
 * Resumption state for CaseDispatcher.invoke. When resumed it saves the result, flags the label's
 * high bit and calls invoke again with a null argument and this continuation.
 */
package app.theme;

import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;

public final class FlushRetryContinuation extends ContinuationImpl {
    public int label;

    public final CaseDispatcher outer;

    public Object result;

    public FlushRetryContinuation(CaseDispatcher $outer, Continuation2 continuation) {
        super(continuation);
        this.outer = $outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR sets only the top bit; the step index in the low bits stays the same.
        label = label | Integer.MIN_VALUE;
        return outer.invoke(null, this);
    }
}
