/*
 * Keeps the resume state for UserPreferencesRepository.setRejectedJoinRequestOrgId. invokeSuspend
 * records the result, sets the top bit of state, then calls the method again with two nulls and
 * this continuation, and returns its result unchanged.
 */
package app.theme;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeStepContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final UserPreferencesRepository owner;

    public ResumeStepContinuation(final UserPreferencesRepository owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object objResult) {
        this.result = objResult;
        this.state |= Integer.MIN_VALUE;
        return this.owner.setRejectedJoinRequestOrgId(null, null, this);
    }
}
