/*
 * Holds a suspended RemoteConfigFetcher.emit call. On resume it saves the incoming value in result
 * and re-enters emit on owner with itself.
 */
package app.theme;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/* Continuation for RemoteConfigFetcher.emit */
public final class ReloadContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final RemoteConfigFetcher owner;

    public ReloadContinuation(RemoteConfigFetcher owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of state marks a resumption, per the Kotlin convention.
        state |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
