/*
 * Carries the resume state for OnboardingBaseViewModel.resolveStartDestination. The owner is fixed
 * at construction, and invokeSuspend records the value the coroutine resumed with, sets the
 * resumed flag in continuationState and calls that method again with this object.
 */
package app.onboarding3;

import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;

public final class WorkspaceActionContinuation extends ContinuationImpl {
    public OnboardingBaseViewModel firstWorkspace;
    public OnboardingBaseViewModel secondWorkspace;
    public Object result;
    public int continuationState;
    public final OnboardingBaseViewModel owner;

    public WorkspaceActionContinuation(OnboardingBaseViewModel onboardingBaseViewModel, Continuation2 continuation2) {
        super(continuation2);
        this.owner = onboardingBaseViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this continuation as being resumed.
        this.continuationState |= Integer.MIN_VALUE;
        // Whatever the owner returns, including a suspension marker, goes back to the caller
        // unchanged.
        return this.owner.resolveStartDestination(this);
    }
}
