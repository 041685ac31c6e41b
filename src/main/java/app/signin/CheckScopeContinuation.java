/*
 * Resumable frame for MicrosoftAuthProvider.refreshToken. Each resume saves the delivered value
 * and re-enters refreshToken with false and this frame as its continuation.
 */
package app.signin;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CheckScopeContinuation extends ContinuationImpl {
    public MicrosoftAuthProvider L$0;
    public Object result;
    public int label;
    public final MicrosoftAuthProvider repository;

    public CheckScopeContinuation(MicrosoftAuthProvider repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object result2 = result;
        this.result = result2;
        // Setting the sign bit of label leaves the lower bits as they were.
        this.label |= Integer.MIN_VALUE;
        Object r = this.repository.refreshToken(false, this);
        // The suspended marker passes straight through, so the caller stays suspended; any
        // completed value is returned inside a Result.
        boolean isBoxed = r == CoroutineSingletons.COROUTINE_SUSPENDED;
        if (isBoxed) {
            return r;
        }
        return new Result<>(r);
    }
}
