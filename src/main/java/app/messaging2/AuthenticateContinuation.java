/*
 * Resumes a suspended OnboardingMessenger.authenticate call: the value delivered on resume is kept
 * in result, and authenticate is re-entered with a null argument and this object as its
 * continuation.
 */
package app.messaging2;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AuthenticateContinuation extends ContinuationImpl {

    public Object first;
    public Object second;
    public Object third;
    public Object result;
    public final OnboardingMessenger outer;
    public int label;

    public AuthenticateContinuation(OnboardingMessenger onboardingMessenger, Continuation continuation) {
        super(continuation);
        this.outer = onboardingMessenger;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object authenticated = this.outer.authenticate(null, this);
        // The suspension marker must go back unchanged so the caller knows the call is still
        // pending; any other value is the finished result and is boxed in a Result.
        if (authenticated == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return authenticated;
        }
        return new Result(authenticated);
    }
}
