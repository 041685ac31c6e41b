/*
 * Resumable frame for SsoRepository.fetchCalendarSchedule. On resume it stores the incoming value
 * and calls that method again with two null arguments and itself as the continuation.
 */
package app.signin;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CheckPermissionContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SsoRepository client;

    public CheckPermissionContinuation(SsoRepository client, Continuation completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object result2 = result;
        this.result = result2;
        // Marks label with its sign bit before re-entry; the lower bits are untouched.
        this.label |= Integer.MIN_VALUE;
        Object r = this.client.fetchCalendarSchedule(null, null, this);
        // Anything other than the suspended marker comes back wrapped in a kotlin Result.
        boolean isBoxed = r == CoroutineSingletons.COROUTINE_SUSPENDED;
        if (isBoxed) {
            return r;
        }
        return new Result<>(r);
    }
}
