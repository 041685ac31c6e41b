/*
 * Resumable frame for SsoRepository.createCalendarEvent. On each resume it stores the value and
 * calls createCalendarEvent again with null and zero arguments and this frame as its continuation.
 */
package app.signin;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CreateCalendarEventContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SsoRepository client;

    public CreateCalendarEventContinuation(SsoRepository client, Continuation completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object result2 = result;
        this.result = result2;
        // Setting the sign bit of label keeps the lower bits intact.
        this.label |= Integer.MIN_VALUE;
        Object r = this.client.createCalendarEvent(null, null, 0, 0, null, null, this);
        // The suspended marker goes back as is; a completed value is wrapped in a Result.
        boolean isBoxed = r == CoroutineSingletons.COROUTINE_SUSPENDED;
        if (isBoxed) {
            return r;
        }
        return new Result<>(r);
    }
}
