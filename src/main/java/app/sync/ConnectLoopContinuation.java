/*
 * Resumable frame for the static MessageCacheManager.flushPendingJob, tied to one manager and
 * re-entering flushPendingJob with that manager and itself.
 */
package app.sync;

import app.coroutine.context.Continuation;
import coroutines.ContinuationImpl;

public final class ConnectLoopContinuation extends ContinuationImpl {
    public Object AuthResponse;
    public int Max;
    public final MessageCacheManager getMaxUploadRateBps;
    public MessageCacheManager mClientSupport;

    public ConnectLoopContinuation(MessageCacheManager messageCacheManager, Continuation continuation) {
        this.getMaxUploadRateBps = messageCacheManager;
        super(continuation);
    }

    @Override  // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.AuthResponse = result;
        // Setting bit 31 leaves the lower bits unchanged.
        this.Max |= 0x80000000;
        // The outcome, suspended or not, is returned unwrapped.
        return MessageCacheManager.flushPendingJob(this.getMaxUploadRateBps, this);
    }
}
