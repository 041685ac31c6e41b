/*
 * Resumable frame for MicrosoftAuthProvider.fetchEvent. On each resume it stores the delivered
 * value and calls fetchEvent again with a null argument and this frame.
 */
package app.signin;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadAccountContinuation extends ContinuationImpl {
    public MicrosoftAuthProvider L$0;
    public Object result;
    public int label;
    public final MicrosoftAuthProvider repository;

    public LoadAccountContinuation(MicrosoftAuthProvider repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object result2 = result;
        this.result = result2;
        // Only the sign bit of label changes here; the lower bits stay as they were.
        this.label |= Integer.MIN_VALUE;
        Object r = this.repository.fetchEvent(null, this);
        // The suspended marker is handed up as is; a finished value is wrapped in a Result.
        boolean isBoxed = r == CoroutineSingletons.COROUTINE_SUSPENDED;
        if (isBoxed) {
            return r;
        }
        return new Result<>(r);
    }
}
