/*
 * Resumable frame for MicrosoftAuthProvider.listEvents. Each time it is resumed, it records the
 * incoming value and calls listEvents again with two zeros, two nulls and this frame as its
 * continuation.
 */
package app.signin;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateEventContinuation extends ContinuationImpl {
    public MicrosoftAuthProvider L$0;
    public Object result;
    public int label;
    public final MicrosoftAuthProvider repository;

    public UpdateEventContinuation(MicrosoftAuthProvider repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object result2 = result;
        this.result = result2;
        // Only the sign bit of label changes; the lower bits keep their value.
        this.label |= Integer.MIN_VALUE;
        Object r = this.repository.listEvents(0, 0, null, null, this);
        // A suspended marker passes through unchanged; any other value is wrapped in a kotlin
        // Result.
        boolean isBoxed = r == CoroutineSingletons.COROUTINE_SUSPENDED;
        if (isBoxed) {
            return r;
        }
        return new Result<>(r);
    }
}
