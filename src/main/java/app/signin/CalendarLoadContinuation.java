/*
 * Resumable frame for ZoomMeetingProvider.signInWithOptions. It keeps the provider, and on each
 * resume it stores the delivered value and calls that method again with this frame as its
 * continuation.
 */
package app.signin;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CalendarLoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ZoomMeetingProvider calendar;

    public CalendarLoadContinuation(ZoomMeetingProvider zoomCalendar, Continuation completion) {
        super(completion);
        this.calendar = zoomCalendar;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object result2 = result;
        this.result = result2;
        // Sets the sign bit of label and leaves the lower bits as they were before the frame is
        // handed back.
        this.label |= Integer.MIN_VALUE;
        Object r = this.calendar.signInWithOptions(null, this);
        boolean isBoxed = r == CoroutineSingletons.COROUTINE_SUSPENDED;
        if (isBoxed) {
            return r;
        }
        return new Result<>(r);
    }
}
