/*
 * Resume state for UserPreferencesRepository.setFirebaseUid; it saves only label and the value the
 * coroutine resumes with.
 */
package app.theme;

import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;

public final class LoadStateContinuation extends ContinuationImpl {
    public final UserPreferencesRepository this$0;
    public int label;
    public Object result;

    public LoadStateContinuation(UserPreferencesRepository userPreferencesRepository, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = userPreferencesRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // After the top bit of label is set, the setter's return comes back unwrapped, including a
        // suspended marker.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.setFirebaseUid(null, this);
    }
}
