/*
 * Keeps the state of a suspended UserPreferencesRepository.getOnboardingEmail call. When resumed
 * it saves the result, sets the top bit of label, and calls getOnboardingEmail again with itself
 * so the lookup picks up from this state.
 */
package app.theme;

import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;

public final class OwnerMContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final UserPreferencesRepository owner;

    public OwnerMContinuation(UserPreferencesRepository userPreferencesRepository, Continuation2 continuation) {
        super(continuation);
        this.owner = userPreferencesRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getOnboardingEmail(this);
    }
}
