/*
 * Resumable frame for AccountSetupManager.updateWorkweek, which it calls again with null and
 * itself after storing the resumed value.
 */
package app.sync;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation;
import coroutines.ContinuationImpl;
import lang.Result;

public final class FlushContinuation extends ContinuationImpl {
    public Object AuthResponse;
    public int Max;
    public final AccountSetupManager getMaxUploadRateBps;

    public FlushContinuation(AccountSetupManager accountSetupManager, Continuation continuation) {
        this.getMaxUploadRateBps = accountSetupManager;
        super(continuation);
    }

    @Override  // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.AuthResponse = result;
        this.Max |= 0x80000000;
        Object outcome = this.getMaxUploadRateBps.updateWorkweek(null, this);
        // Anything other than COROUTINE_SUSPENDED is boxed in a Result before it goes back to the
        // caller; the marker itself is returned bare.
        return CoroutineSingletons.COROUTINE_SUSPENDED != outcome ? new Result(outcome) : outcome;
    }
}
