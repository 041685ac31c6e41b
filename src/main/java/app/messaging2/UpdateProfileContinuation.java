/*
 * Resumes a suspended OnboardingMessenger.updateProfile call with a null argument and this
 * continuation, and returns the suspension marker or the finished value wrapped in a Result.
 */
package app.messaging2;

import app.model2.PublicUserProfile;
import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import ws.loops.common.network.FormEndpoint;

public final class UpdateProfileContinuation extends ContinuationImpl {

    public OnboardingMessenger outer;
    public PublicUserProfile status;
    public FormEndpoint.FormData formData;
    public OnboardingMessenger outer2;
    public Object result;
    public final OnboardingMessenger outer3;
    public int label;

    public UpdateProfileContinuation(OnboardingMessenger onboardingMessenger, Continuation continuation) {
        super(continuation);
        // There are three OnboardingMessenger fields, but only the final outer3 is set here and
        // used as the receiver; outer, outer2, status and formData are separate public fields.
        this.outer3 = onboardingMessenger;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object updateProfile = this.outer3.updateProfile(null, this);
        if (updateProfile == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return updateProfile;
        }
        return new Result(updateProfile);
    }
}
