/*
 * Resumable frame for ZoomMeetingProvider.fetchEvent that re-enters it with a null argument and
 * this frame whenever the frame is resumed.
 */
package app.signin;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CalendarSyncContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public ZoomMeetingProvider previous;
    public final ZoomMeetingProvider calendar;

    public CalendarSyncContinuation(ZoomMeetingProvider calendar, Continuation completion) {
        super(completion);
        this.calendar = calendar;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object result2 = result;
        this.result = result2;
        this.label |= Integer.MIN_VALUE;
        Object r = this.calendar.fetchEvent(null, this);
        // A suspended marker is returned as is, so the caller suspends too; any other value is
        // wrapped in a kotlin Result.
        boolean isBoxed = r == CoroutineSingletons.COROUTINE_SUSPENDED;
        if (isBoxed) {
            return r;
        }
        return new Result<>(r);
    }
}
