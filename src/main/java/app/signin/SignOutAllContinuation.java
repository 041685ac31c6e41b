/*
 * Resumable frame for MicrosoftAuthProvider.signOut. Each resume stores the delivered value and
 * re-enters signOut with this frame as its only argument.
 */
package app.signin;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SignOutAllContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MicrosoftAuthProvider repository;

    public SignOutAllContinuation(MicrosoftAuthProvider repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object result2 = result;
        this.result = result2;
        // The sign bit of label is set and the lower bits are kept.
        this.label |= Integer.MIN_VALUE;
        Object r = this.repository.signOut(this);
        // The suspended marker is passed up unchanged; any other value is wrapped in a Result.
        boolean isBoxed = r == CoroutineSingletons.COROUTINE_SUSPENDED;
        if (isBoxed) {
            return r;
        }
        return new Result<>(r);
    }
}
