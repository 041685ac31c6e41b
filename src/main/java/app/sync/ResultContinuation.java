/*
 * Saved frame for ContactsSyncManager.refreshAuthProviders. owner holds a value across
 * suspensions, and each resume calls that method again with this frame.
 */
package app.sync;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;
import results.Outcome;

public final class ResultContinuation extends ContinuationImpl {
    public final ContactsSyncManager source;
    public ContactsSyncManager owner;
    public Object result;
    public int state;

    public ResultContinuation(ContactsSyncManager contactsSyncManager, Continuation2 continuation2) {
        super(continuation2);
        this.source = contactsSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        Object refreshAuthProviders = this.source.refreshAuthProviders(this);
        // If the call suspends, its marker is returned as is; otherwise the value is wrapped in an
        // Outcome.
        return refreshAuthProviders == CoroutineSingletons.COROUTINE_SUSPENDED ? refreshAuthProviders : new Outcome<>(refreshAuthProviders);
    }
}
