/*
 * Resumable frame for AccountSetupManager.completeChecklist: on resumption it stores the delivered
 * value, marks its Max counter and calls completeChecklist again with itself as the only argument.
 */
package app.sync;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation;
import coroutines.ContinuationImpl;
import lang.Result;

public final class CloseContinuation extends ContinuationImpl {
    public Object AuthResponse;
    public int Max;
    public final AccountSetupManager getMaxUploadRateBps;

    public CloseContinuation(AccountSetupManager accountSetupManager, Continuation continuation) {
        this.getMaxUploadRateBps = accountSetupManager;
        super(continuation);
    }

    @Override  // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.AuthResponse = result;
        this.Max |= 0x80000000;
        Object outcome = this.getMaxUploadRateBps.completeChecklist(this);
        // A finished outcome is wrapped in a Result, while COROUTINE_SUSPENDED is returned bare so
        // callers can tell a pause from a value.
        return CoroutineSingletons.COROUTINE_SUSPENDED != outcome ? new Result(outcome) : outcome;
    }
}
