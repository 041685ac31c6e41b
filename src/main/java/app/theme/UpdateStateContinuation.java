/*
 * Holds a suspended setAppReviewsMetadata call. On resume it saves the incoming value in result
 * and re-enters that method on owner with itself.
 */
package app.theme;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/* Continuation for UserPreferencesRepository.setAppReviewsMetadata */
public final class UpdateStateContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final UserPreferencesRepository owner;

    public UpdateStateContinuation(UserPreferencesRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of state marks this continuation as resumed, per the Kotlin convention.
        state |= Integer.MIN_VALUE;
        return owner.setAppReviewsMetadata(null, this);
    }
}
