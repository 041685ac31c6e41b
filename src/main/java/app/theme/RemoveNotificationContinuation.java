/*
 * Keeps the resume state for LocalDataStore.removeNotificationMessage. The key, value, store and
 * request fields (the last one a Mutex) carry that method's locals across suspension.
 * invokeSuspend saves the result, marks the state and re-enters the method with null arguments and
 * this continuation.
 */
package app.theme;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class RemoveNotificationContinuation extends ContinuationImpl {
    public String key;
    public String value;
    public LocalDataStore store;
    public Mutex request;
    public Object result;
    public int state;
    public final LocalDataStore owner;

    public RemoveNotificationContinuation(final LocalDataStore owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object objResult) {
        this.result = objResult;
        // The top bit marks this call as a resumption of this continuation rather than a new
        // invocation.
        this.state |= Integer.MIN_VALUE;
        return this.owner.removeNotificationMessage(null, null, this);
    }
}
