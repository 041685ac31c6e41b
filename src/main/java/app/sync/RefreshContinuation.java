/*
 * Resumable frame for AccountSetupManager.removeCategory, re-entering it with null and itself when
 * a value arrives.
 */
package app.sync;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation;
import coroutines.ContinuationImpl;
import lang.Result;

public final class RefreshContinuation extends ContinuationImpl {
    public Object AuthResponse;
    public int Max;
    public final AccountSetupManager getMaxUploadRateBps;

    public RefreshContinuation(AccountSetupManager accountSetupManager, Continuation continuation) {
        this.getMaxUploadRateBps = accountSetupManager;
        super(continuation);
    }

    @Override  // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.AuthResponse = result;
        // OR with 0x80000000 turns a Max of 0 into 0x80000000 and a Max of 5 into 0x80000005.
        this.Max |= 0x80000000;
        Object outcome = this.getMaxUploadRateBps.removeCategory(null, this);
        // Non-suspended outcomes are boxed in a Result.
        return CoroutineSingletons.COROUTINE_SUSPENDED != outcome ? new Result(outcome) : outcome;
    }
}
