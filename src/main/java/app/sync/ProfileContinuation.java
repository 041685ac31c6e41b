/*
 * Saved frame for ContactsSyncManager.refreshContacts. source holds a value across suspensions,
 * and each resume calls refreshContacts with this frame.
 */
package app.sync;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;
import results.Outcome;

public final class ProfileContinuation extends ContinuationImpl {
    public final ContactsSyncManager owner;
    public Object result;
    public ContactsSyncManager source;
    public int state;

    public ProfileContinuation(ContactsSyncManager contactsSyncManager, Continuation2 continuation2) {
        super(continuation2);
        this.owner = contactsSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        Object refreshContacts = this.owner.refreshContacts(this);
        // A suspension marker passes through; any completed value is wrapped in an Outcome.
        return refreshContacts == CoroutineSingletons.COROUTINE_SUSPENDED ? refreshContacts : new Outcome<>(refreshContacts);
    }
}
