/*
 * Resumable frame for ZoomMeetingProvider.onMeetingResult. Each time it is resumed, it records the
 * delivered value and calls onMeetingResult again with two null arguments and this frame as the
 * continuation.
 */
package app.signin;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EventUpdateContinuation extends ContinuationImpl {
    public Object L$0;
    public String L$1;
    public Object L$2;
    public Object result;
    public int label;
    public final ZoomMeetingProvider calendar;

    public EventUpdateContinuation(ZoomMeetingProvider calendar, Continuation completion) {
        super(completion);
        this.calendar = calendar;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object result2 = result;
        this.result = result2;
        // Only the sign bit of label is set; the lower bits keep their value.
        this.label |= Integer.MIN_VALUE;
        Object r = this.calendar.onMeetingResult(null, null, this);
        // If the call suspends, the marker is returned directly; otherwise the result is wrapped
        // in a Result.
        boolean isBoxed = r == CoroutineSingletons.COROUTINE_SUSPENDED;
        if (isBoxed) {
            return r;
        }
        return new Result<>(r);
    }
}
