/*
 * Resumable frame for GoogleAuthProvider.signInWithOptions. On each resume it records the value
 * and calls signInWithOptions again with a null argument and this frame.
 */
package app.signin;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SignOutContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final GoogleAuthProvider signIn;

    public SignOutContinuation(GoogleAuthProvider signIn, Continuation completion) {
        super(completion);
        this.signIn = signIn;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object result2 = result;
        this.result = result2;
        // Only the sign bit of label is set; its lower bits stay intact.
        this.label |= Integer.MIN_VALUE;
        Object r = this.signIn.signInWithOptions(null, this);
        // A suspended marker is returned as is; a finished value is wrapped in a kotlin Result.
        boolean isBoxed = r == CoroutineSingletons.COROUTINE_SUSPENDED;
        if (isBoxed) {
            return r;
        }
        return new Result<>(r);
    }
}
