/*
 * Resume state for UserPreferencesRepository.getOnboardingCodeOfConductAccepted, a getter that
 * takes no argument besides the continuation.
 */
package app.theme;

import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;

public final class OpenContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final UserPreferencesRepository this$0;

    public OpenContinuation(UserPreferencesRepository userPreferencesRepository, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = userPreferencesRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // After label is flagged, the getter is re-entered with this object alone, and its return,
        // suspended marker included, goes back directly.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getOnboardingCodeOfConductAccepted(this);
    }
}
