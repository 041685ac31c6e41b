/*
 * Holds the resume state for UserPreferencesRepository.setOnboardingValidationResult. Each resume
 * stores the delivered value in result, sets the top bit of label and calls that method again with
 * null and this object.
 */
package app.theme;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ValidationResultContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final UserPreferencesRepository repository;

    public ValidationResultContinuation(UserPreferencesRepository preferencesRepository, Continuation continuation) {
        super(continuation);
        this.repository = preferencesRepository;
    }

    @Override
    public final Object invokeSuspend(Object suspendResult) {
        this.result = suspendResult;
        this.label |= Integer.MIN_VALUE;
        return this.repository.setOnboardingValidationResult(null, this);
    }
}
