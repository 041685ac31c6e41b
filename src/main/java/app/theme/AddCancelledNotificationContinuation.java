/*
 * Resumption object for UserPreferencesRepository.addCancelledNotification: it records the value
 * delivered on resumption and a label, then calls that method again with itself as the
 * continuation.
 */
package app.theme;

import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;

public final class AddCancelledNotificationContinuation extends ContinuationImpl {
    /**
     * The OR below sets bit 31, so a label of 1 becomes -2147483647: negative, while the low bits
     * still hold 1.
     */
    public int label;
    public Object result;
    public final UserPreferencesRepository this$0;

    public AddCancelledNotificationContinuation(UserPreferencesRepository userPreferencesRepository, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = userPreferencesRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // Re-enters with a null argument, and hands back whatever the method returns as it is.
        return this.this$0.addCancelledNotification(null, this);
    }
}
