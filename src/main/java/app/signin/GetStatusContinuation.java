/*
 * Resumable frame for MicrosoftAuthProvider.createMeeting. Each resume stores the delivered value
 * and calls createMeeting again with two null arguments and this frame.
 */
package app.signin;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetStatusContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MicrosoftAuthProvider repository;

    public GetStatusContinuation(MicrosoftAuthProvider repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object result2 = result;
        this.result = result2;
        // Only the sign bit of label is set; the lower bits are left alone.
        this.label |= Integer.MIN_VALUE;
        Object r = this.repository.createMeeting(null, null, this);
        // On suspension the marker is returned directly; otherwise the value is wrapped in a
        // Result.
        boolean isBoxed = r == CoroutineSingletons.COROUTINE_SUSPENDED;
        if (isBoxed) {
            return r;
        }
        return new Result<>(r);
    }
}
