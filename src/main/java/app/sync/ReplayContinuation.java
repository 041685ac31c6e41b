/*
 * Resumable frame for InAppNotificationProvider.waitForPendingJobs, bound to the provider given at
 * construction.
 */
package app.sync;

import app.coroutine.context.Continuation;
import coroutines.ContinuationImpl;

public final class ReplayContinuation extends ContinuationImpl {
    public Object AuthResponse;
    public int Max;
    /**
     * A second, mutable provider slot that this class never reads; the bound provider is
     * getSignInIntent.
     */
    public InAppNotificationProvider getMaxUploadRateBps;
    public final InAppNotificationProvider getSignInIntent;

    public ReplayContinuation(InAppNotificationProvider inAppNotificationProvider, Continuation continuation) {
        this.getSignInIntent = inAppNotificationProvider;
        super(continuation);
    }

    @Override  // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.AuthResponse = result;
        this.Max |= 0x80000000;
        // The result is returned unwrapped.
        return this.getSignInIntent.waitForPendingJobs(this);
    }
}
