/*
 * Holds a suspended setBringYourTeamCardDismissedTimes call. On resume it saves the incoming value
 * in result and re-enters that method on owner with itself.
 */
package app.theme;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/* Continuation for UserPreferencesRepository.setBringYourTeamCardDismissedTimes */
public final class SelectContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final UserPreferencesRepository owner;

    public SelectContinuation(UserPreferencesRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of state marks this continuation as resumed, per the Kotlin convention.
        state |= Integer.MIN_VALUE;
        return owner.setBringYourTeamCardDismissedTimes(0, this);
    }
}
