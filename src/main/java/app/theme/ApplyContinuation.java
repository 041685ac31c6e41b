/*
 * Records a suspended call of setApprovedJoinRequestOrgId. On resume, invokeSuspend saves the
 * incoming value in result and re-enters that method on owner, passing itself as the continuation.
 */
package app.theme;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/* Continuation for UserPreferencesRepository.setApprovedJoinRequestOrgId */
public final class ApplyContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final UserPreferencesRepository owner;

    public ApplyContinuation(UserPreferencesRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of state, the usual Kotlin marker that this continuation is being
        // resumed.
        state |= Integer.MIN_VALUE;
        return owner.setApprovedJoinRequestOrgId(null, null, this);
    }
}
