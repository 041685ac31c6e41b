/*
 * Resumable frame for the static InAppNotificationProvider.markIfNotShown, bound to one provider
 * through getMaxUploadRateBps.
 */
package app.sync;

import app.coroutine.context.Continuation;
import coroutines.ContinuationImpl;

public final class RouteContinuation extends ContinuationImpl {
    /**
     * Unlike getMaxUploadRateBps, this provider slot is mutable and is not set by the constructor.
     */
    public InAppNotificationProvider provider;
    public Object AuthResponse;
    public int Max;
    public final InAppNotificationProvider getMaxUploadRateBps;
    public String mClientSupport;

    public RouteContinuation(InAppNotificationProvider inAppNotificationProvider, Continuation continuation) {
        super(continuation);
        this.getMaxUploadRateBps = inAppNotificationProvider;
    }

    @Override  // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.AuthResponse = result;
        this.Max |= 0x80000000;
        // The outcome is returned without a Result wrapper.
        return InAppNotificationProvider.markIfNotShown(this.getMaxUploadRateBps, null, this);
    }
}
