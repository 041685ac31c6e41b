/*
 * Resumable frame for TaskRepository2.markTaskOpen. Its field roles differ from the other frames
 * here: Max is the repository and the int getSignInHintResult is the counter.
 */
package app.sync;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation;
import coroutines.ContinuationImpl;
import lang.Result;

import java.io.Serializable;

public final class LookupContinuation extends ContinuationImpl {
    public Object AuthResponse;
    public final TaskRepository2 Max;
    public Object getMaxUploadRateBps;
    public int getSignInHintResult;

    public LookupContinuation(TaskRepository2 taskRepository, Continuation continuation) {
        this.Max = taskRepository;
        super(continuation);
    }

    @Override  // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.AuthResponse = result;
        // The sign bit goes onto the int counter, not onto the repository field named Max.
        this.getSignInHintResult |= 0x80000000;
        Serializable outcome = this.Max.markTaskOpen(null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED != outcome ? new Result(outcome) : outcome;
    }
}
