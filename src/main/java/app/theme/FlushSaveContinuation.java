/*
 * Keeps the suspension point of RemoteConfigFetcher.flush. On resume it stores the incoming
 * result, sets the label's top bit and re-enters flush with a null argument and itself.
 */
package app.theme;

import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;

public final class FlushSaveContinuation extends ContinuationImpl {
    public int label;

    public final RemoteConfigFetcher outer;

    public Object result;

    public FlushSaveContinuation(RemoteConfigFetcher $outer, Continuation2 continuation) {
        super(continuation);
        this.outer = $outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the next flush call as continuing from this saved state.
        label = label | Integer.MIN_VALUE;
        return outer.flush(null, this);
    }
}
