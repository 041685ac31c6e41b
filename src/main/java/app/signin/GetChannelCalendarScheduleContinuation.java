/*
 * Resumable frame for SsoRepository.getChannelCalendarSchedule. On each resume it records the
 * value and calls that method again with nulls, two zeros and this frame as its continuation.
 */
package app.signin;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetChannelCalendarScheduleContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SsoRepository client;

    public GetChannelCalendarScheduleContinuation(SsoRepository client, Continuation completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object result2 = result;
        this.result = result2;
        // The sign bit of label is set without changing the lower bits.
        this.label |= Integer.MIN_VALUE;
        Object r = this.client.getChannelCalendarSchedule(null, 0, 0, null, null, this);
        // The suspended marker is returned unchanged; a completed value comes back wrapped in a
        // Result.
        boolean isBoxed = r == CoroutineSingletons.COROUTINE_SUSPENDED;
        if (isBoxed) {
            return r;
        }
        return new Result<>(r);
    }
}
