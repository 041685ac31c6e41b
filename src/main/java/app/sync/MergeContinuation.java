/*
 * Resumable frame for TaskRepository.updateTitle, re-entered with two nulls and itself whenever a
 * value is delivered.
 */
package app.sync;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation;
import coroutines.ContinuationImpl;
import lang.Result;

public final class MergeContinuation extends ContinuationImpl {
    public Object AuthResponse;
    public int Max;
    public final TaskRepository getMaxUploadRateBps;

    public MergeContinuation(TaskRepository taskRepository, Continuation continuation) {
        this.getMaxUploadRateBps = taskRepository;
        super(continuation);
    }

    @Override  // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.AuthResponse = result;
        this.Max |= 0x80000000;
        Object outcome = this.getMaxUploadRateBps.updateTitle(null, null, this);
        // The outcome is wrapped in a Result unless it is COROUTINE_SUSPENDED, which must stay
        // recognisable to the caller.
        return CoroutineSingletons.COROUTINE_SUSPENDED != outcome ? new Result(outcome) : outcome;
    }
}
