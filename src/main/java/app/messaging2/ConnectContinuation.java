/*
 * Resumes a suspended OnboardingMessenger.connect call, which takes only the continuation, and
 * hands back either the suspension marker or the finished value wrapped in a Result.
 */
package app.messaging2;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConnectContinuation extends ContinuationImpl {

    public Object result;
    public final OnboardingMessenger outer;
    public int label;

    public ConnectContinuation(OnboardingMessenger onboardingMessenger, Continuation continuation) {
        super(continuation);
        this.outer = onboardingMessenger;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit keeps the lower bits of label, so for example 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        Object connect = this.outer.connect(this);
        if (connect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return connect;
        }
        return new Result(connect);
    }
}
