/*
 * Resumable frame for MessageCacheManager.loadChannel, re-entered with a null first argument and
 * itself.
 */
package app.sync;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation;
import coroutines.ContinuationImpl;
import lang.Result;

public final class StopContinuation extends ContinuationImpl {
    public Object AuthResponse;
    public int Max;
    public final MessageCacheManager getMaxUploadRateBps;

    public StopContinuation(MessageCacheManager messageCacheManager, Continuation continuation) {
        this.getMaxUploadRateBps = messageCacheManager;
        super(continuation);
    }

    @Override  // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.AuthResponse = result;
        // The sign bit is ORed in, so a Max of 2 reads 0x80000002 afterwards.
        this.Max |= 0x80000000;
        Object outcome = this.getMaxUploadRateBps.loadChannel(null, this);
        // Finished outcomes are boxed in a Result.
        return CoroutineSingletons.COROUTINE_SUSPENDED != outcome ? new Result(outcome) : outcome;
    }
}
