/*
 * Resumable frame for AccountSetupManager.updateSetupTask, which it re-enters with a null first
 * argument, false and itself once resumed.
 */
package app.sync;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation;
import coroutines.ContinuationImpl;
import lang.Result;

public final class ConnectContinuation extends ContinuationImpl {
    public Object AuthResponse;
    public int Max;
    public final AccountSetupManager getMaxUploadRateBps;

    public ConnectContinuation(AccountSetupManager accountSetupManager, Continuation continuation) {
        this.getMaxUploadRateBps = accountSetupManager;
        super(continuation);
    }

    @Override  // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.AuthResponse = result;
        // Only the sign bit is added and the lower bits survive, so a Max of 1 becomes 0x80000001.
        this.Max |= 0x80000000;
        Object outcome = this.getMaxUploadRateBps.updateSetupTask(null, false, this);
        // Suspension is passed through bare, and any other outcome is boxed in a Result.
        return CoroutineSingletons.COROUTINE_SUSPENDED != outcome ? new Result(outcome) : outcome;
    }
}
