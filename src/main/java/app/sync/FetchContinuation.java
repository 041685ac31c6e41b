/*
 * Resumable frame for TaskRepository2.findExtremeIndex, with a typed SessionState slot alongside
 * the resumed value.
 */
package app.sync;

import app.coroutine.context.Continuation;
import coroutines.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public SessionState AuthResponse;
    public Object getSignInHintResult;
    public int Max;
    public final TaskRepository2 getSignInIntent;

    public FetchContinuation(TaskRepository2 taskRepository, Continuation continuation) {
        super(continuation);
        this.getSignInIntent = taskRepository;
    }

    @Override  // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.getSignInHintResult = result;
        this.Max |= 0x80000000;
        // Five null arguments and this frame go back in; the result, suspended or not, is returned
        // without a Result wrapper.
        return this.getSignInIntent.findExtremeIndex(null, null, null, null, null, this);
    }
}
