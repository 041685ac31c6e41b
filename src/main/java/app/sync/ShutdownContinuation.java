/*
 * Resumable frame for MessageCacheManager.loadMessages, which takes no argument besides this frame
 * when it is called again.
 */
package app.sync;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation;
import coroutines.ContinuationImpl;
import lang.Result;

public final class ShutdownContinuation extends ContinuationImpl {
    public Object AuthResponse;
    public int Max;
    public final MessageCacheManager getMaxUploadRateBps;

    public ShutdownContinuation(MessageCacheManager messageCacheManager, Continuation continuation) {
        this.getMaxUploadRateBps = messageCacheManager;
        super(continuation);
    }

    @Override  // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.AuthResponse = result;
        this.Max |= 0x80000000;
        Object outcome = this.getMaxUploadRateBps.loadMessages(this);
        // COROUTINE_SUSPENDED goes back bare so the caller pauses too, and any other outcome
        // arrives wrapped in a Result.
        return CoroutineSingletons.COROUTINE_SUSPENDED != outcome ? new Result(outcome) : outcome;
    }
}
