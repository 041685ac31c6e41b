/*
 * Resumable frame for TaskRepository2.markTaskDone. Here the repository sits in mClientSupport and
 * the counter in label, and there are four untyped slots that this class never reads.
 */
package app.sync;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation;
import coroutines.ContinuationImpl;
import lang.Result;

import java.io.Serializable;

public final class SaveContinuation extends ContinuationImpl {
    public Object AuthResponse;
    public Object CancellationTokenSource;
    public Object Max;
    public Object getMaxUploadRateBps;
    public Object getSignInIntent;
    public int label;
    public final TaskRepository2 mClientSupport;

    public SaveContinuation(TaskRepository2 taskRepository, Continuation continuation) {
        this.mClientSupport = taskRepository;
        super(continuation);
    }

    @Override  // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.AuthResponse = result;
        // The OR sets the sign bit of label without disturbing its lower bits, so 1 becomes
        // 0x80000001.
        this.label |= 0x80000000;
        Serializable outcome = this.mClientSupport.markTaskDone(null, this);
        // A finished Serializable outcome is wrapped in a Result.
        return CoroutineSingletons.COROUTINE_SUSPENDED != outcome ? new Result(outcome) : outcome;
    }
}
