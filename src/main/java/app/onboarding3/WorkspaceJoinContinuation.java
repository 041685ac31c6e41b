/*
 * Carries the resume state for OnboardingBaseViewModel.loginWithDifferentEmail. Besides the resume
 * value and the continuationState label, it exposes two flags, a name, an AuthProvider and two
 * view model references as public fields that method can read and write. invokeSuspend re-enters
 * the method with this object.
 */
package app.onboarding3;

import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;
import model.AuthProvider;

public final class WorkspaceJoinContinuation extends ContinuationImpl {
    public boolean isCreating;
    public boolean isJoining;
    public Object result;
    public OnboardingBaseViewModel targetWorkspace;
    public OnboardingBaseViewModel workspaceOwner;
    public String workspaceName;
    public int continuationState;
    public final OnboardingBaseViewModel owner;
    public AuthProvider status;

    public WorkspaceJoinContinuation(OnboardingBaseViewModel onboardingBaseViewModel, Continuation2 continuation2) {
        super(continuation2);
        this.owner = onboardingBaseViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this continuation as being resumed.
        this.continuationState |= Integer.MIN_VALUE;
        // Only the continuation argument is this object, and every other argument is null or
        // false; the method's result goes back to the caller as is.
        return this.owner.loginWithDifferentEmail(null, this, null, false, false);
    }
}
