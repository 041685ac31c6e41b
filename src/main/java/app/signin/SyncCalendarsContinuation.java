/*
 * Resumable frame for GoogleAuthProvider.syncCalendars. Each resume stores the delivered value and
 * re-enters syncCalendars with false and this frame as its continuation.
 */
package app.signin;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncCalendarsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final GoogleAuthProvider signIn;

    public SyncCalendarsContinuation(GoogleAuthProvider signIn, Continuation completion) {
        super(completion);
        this.signIn = signIn;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object result2 = result;
        this.result = result2;
        // Setting the sign bit of label leaves the lower bits unchanged.
        this.label |= Integer.MIN_VALUE;
        Object r = this.signIn.syncCalendars(false, this);
        // The suspended marker goes back as is, and any completed value is returned inside a
        // Result.
        boolean isBoxed = r == CoroutineSingletons.COROUTINE_SUSPENDED;
        if (isBoxed) {
            return r;
        }
        return new Result<>(r);
    }
}
