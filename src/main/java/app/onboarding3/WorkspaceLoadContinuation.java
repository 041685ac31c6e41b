/*
 * Carries the resume state for OnboardingBaseViewModel.validateOrganization. On resume it
 * re-enters that method with itself, then adapts the answer for its own caller.
 */
package app.onboarding3;

import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;
import app.coroutine.CoroutineSingletons;
import results.Result;

public final class WorkspaceLoadContinuation extends ContinuationImpl {
    public Object result;
    public OnboardingBaseViewModel workspaceOwner;
    public int continuationState;
    public final OnboardingBaseViewModel owner;

    public WorkspaceLoadContinuation(OnboardingBaseViewModel onboardingBaseViewModel, Continuation2 continuation2) {
        super(continuation2);
        this.owner = onboardingBaseViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this continuation as being resumed.
        this.continuationState |= Integer.MIN_VALUE;
        Object invokeSuspend = this.owner.validateOrganization(this);
        // The suspension marker passes through unwrapped so the caller can tell the work is still
        // pending; any other value is a finished result and is boxed in a Result.
        if (invokeSuspend == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return invokeSuspend;
        }
        return new Result<>(invokeSuspend);
    }
}
