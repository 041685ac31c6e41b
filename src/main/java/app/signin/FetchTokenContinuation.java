/*
 * Resumable frame for GoogleAuthProvider.createMeeting. Each resume stores the delivered value and
 * re-enters createMeeting with two null arguments and this frame.
 */
package app.signin;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchTokenContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final GoogleAuthProvider signIn;

    public FetchTokenContinuation(GoogleAuthProvider signIn, Continuation completion) {
        super(completion);
        this.signIn = signIn;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object result2 = result;
        this.result = result2;
        // Setting the sign bit of label leaves the lower bits as they are.
        this.label |= Integer.MIN_VALUE;
        Object r = this.signIn.createMeeting(null, null, this);
        // A suspended marker is handed up as is; any other value is wrapped in a kotlin Result.
        boolean isBoxed = r == CoroutineSingletons.COROUTINE_SUSPENDED;
        if (isBoxed) {
            return r;
        }
        return new Result<>(r);
    }
}
