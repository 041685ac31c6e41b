/*
 * Resumable frame for MicrosoftAuthProvider.signInWithOptions. Each resume keeps the delivered
 * value in result and calls signInWithOptions again with a null argument and this frame as the
 * continuation.
 */
package app.signin;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveEmailContinuation extends ContinuationImpl {
    public MicrosoftAuthProvider L$0;
    public MicrosoftSignIn L$1;
    public String L$2;
    public Object result;
    public int label;
    public final MicrosoftAuthProvider repository;

    public ResolveEmailContinuation(MicrosoftAuthProvider repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object result2 = result;
        this.result = result2;
        // The sign bit of label is set while its lower bits keep their value.
        this.label |= Integer.MIN_VALUE;
        Object r = this.repository.signInWithOptions(null, this);
        // If the call suspends, the marker is returned directly; otherwise the value is wrapped in
        // a kotlin Result.
        boolean isBoxed = r == CoroutineSingletons.COROUTINE_SUSPENDED;
        if (isBoxed) {
            return r;
        }
        return new Result<>(r);
    }
}
