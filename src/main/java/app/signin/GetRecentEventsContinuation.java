/*
 * Resumable frame for MicrosoftAuthProvider.revokeAccess. Each time it is resumed, it saves the
 * delivered value and calls revokeAccess again with this frame as its only argument.
 */
package app.signin;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetRecentEventsContinuation extends ContinuationImpl {
    public MicrosoftAuthProvider L$0;
    public Object result;
    public int label;
    public final MicrosoftAuthProvider repository;

    public GetRecentEventsContinuation(MicrosoftAuthProvider repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object result2 = result;
        this.result = result2;
        // Only the sign bit of label changes; its lower bits stay intact.
        this.label |= Integer.MIN_VALUE;
        Object r = this.repository.revokeAccess(this);
        // A suspended marker goes back untouched, and any finished value is returned inside a
        // Result.
        boolean isBoxed = r == CoroutineSingletons.COROUTINE_SUSPENDED;
        if (isBoxed) {
            return r;
        }
        return new Result<>(r);
    }
}
