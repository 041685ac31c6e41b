/*
 * Keeps the resume state for AuthManager.signOut. Its fields hold that method's locals across
 * suspension. invokeSuspend records the result, marks the state and re-enters signOut with null,
 * false and this continuation.
 */
package app.theme;

import android.content.Context;

public final class FetchResultContinuation extends Id.c_2 {
    public Context context;
    public AuthManager repository;
    public Object result;
    public int state;
    public boolean flag;
    public uf.a_2 helper;
    public String label;
    public final AuthManager owner;

    public FetchResultContinuation(final AuthManager owner, final Gd.a_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object objResult) {
        this.result = objResult;
        // Setting the top bit of state before re-entry is the coroutine convention for telling the
        // callee that this is a resumption rather than a fresh call.
        this.state |= Integer.MIN_VALUE;
        final Object delete = this.owner.signOut(null, false, this);
        // A suspension marker is passed straight up. Any other value is wrapped in Cd.o_2 before
        // it is returned.
        return (delete == Hd.a_2.COROUTINE_SUSPENDED) ? delete : new Cd.o_2<>(delete);
    }
}
