/*
 * Resume state for UserPreferencesRepository.setInitialAccountSetupState; it keeps only label and
 * the resumed value.
 */
package app.theme;

import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;

public final class ResetContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final UserPreferencesRepository this$0;

    public ResetContinuation(UserPreferencesRepository userPreferencesRepository, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = userPreferencesRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags label with its top bit, re-enters the setter with null and this object, and passes
        // its return straight back.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.setInitialAccountSetupState(null, this);
    }
}
