/*
 * Holds resume state for a suspended AuthManager.hasEmailProvider call. On resume, it records the
 * result and calls hasEmailProvider again with itself as the continuation.
 */
package app.theme;

import app.coroutine.context.Continuation2;
import coroutines.BaseContinuation;

public final class StoreSyncContinuation extends BaseContinuation {

    /**
     * Public and not final; it starts null because the constructor never sets it.
     */
    public AuthManager cachedStore;

    public final AuthManager store;

    public Object result;

    public int label;

    public StoreSyncContinuation(final AuthManager store, final Continuation2 completion) {
        super(completion);

        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit of label is set, leaving the resume point unchanged.
        this.label |= Integer.MIN_VALUE;
        return store.hasEmailProvider(this);
    }
}
