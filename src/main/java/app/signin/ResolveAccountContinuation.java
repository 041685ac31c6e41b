/*
 * Resumable frame for SsoRepository.createInstantMeeting. On resume it records the value and
 * re-enters createInstantMeeting with three nulls and this frame.
 */
package app.signin;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveAccountContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SsoRepository client;

    public ResolveAccountContinuation(SsoRepository client, Continuation completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object result2 = result;
        this.result = result2;
        // Only the sign bit of label is set; the lower bits stay intact.
        this.label |= Integer.MIN_VALUE;
        Object r = this.client.createInstantMeeting(null, null, null, this);
        // A suspended marker passes up unchanged, and any other value is wrapped in a Result.
        boolean isBoxed = r == CoroutineSingletons.COROUTINE_SUSPENDED;
        if (isBoxed) {
            return r;
        }
        return new Result<>(r);
    }
}
