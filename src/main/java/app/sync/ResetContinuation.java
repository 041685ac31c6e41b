/*
 * Resumable frame for AccountSetupManager.updateCategories. Once resumed it saves the value, flags
 * Max and calls updateCategories again with null and itself.
 */
package app.sync;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation;
import coroutines.ContinuationImpl;
import lang.Result;

public final class ResetContinuation extends ContinuationImpl {
    public Object AuthResponse;
    public int Max;
    public final AccountSetupManager getMaxUploadRateBps;

    public ResetContinuation(AccountSetupManager accountSetupManager, Continuation continuation) {
        this.getMaxUploadRateBps = accountSetupManager;
        super(continuation);
    }

    @Override  // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.AuthResponse = result;
        this.Max |= 0x80000000;
        Object outcome = this.getMaxUploadRateBps.updateCategories(null, this);
        // Only a suspended outcome escapes unwrapped; everything else is put into a Result for the
        // caller.
        return CoroutineSingletons.COROUTINE_SUSPENDED != outcome ? new Result(outcome) : outcome;
    }
}
