/*
 * Holds resume state for a suspended AuthManager.hasProfileIds call. It keeps the manager, the
 * last result and a label, and on resume calls hasProfileIds again with itself.
 */
package app.theme;

import app.coroutine.context.Continuation2;
import coroutines.BaseContinuation;

public final class StoreFlushContinuation extends BaseContinuation {

    public final AuthManager store;

    public Object result;

    public int label;

    public StoreFlushContinuation(final AuthManager store, final Continuation2 completion) {
        super(completion);

        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit changes, so the resume point held in the low bits of label is
        // preserved.
        this.label |= Integer.MIN_VALUE;
        return store.hasProfileIds(this);
    }
}
