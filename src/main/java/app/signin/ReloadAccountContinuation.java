/*
 * Resumable frame for MicrosoftAuthProvider.refreshAgenda. Each time it is resumed, it stores the
 * delivered value and calls refreshAgenda again with this frame as its only argument.
 */
package app.signin;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReloadAccountContinuation extends ContinuationImpl {
    public MicrosoftAuthProvider L$0;
    public Object result;
    public int label;
    public final MicrosoftAuthProvider repository;

    public ReloadAccountContinuation(MicrosoftAuthProvider repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object result2 = result;
        this.result = result2;
        // Setting the sign bit of label leaves the lower bits unchanged.
        this.label |= Integer.MIN_VALUE;
        Object r = this.repository.refreshAgenda(this);
        // The suspended marker goes back as is; any completed value is returned inside a kotlin
        // Result.
        boolean isBoxed = r == CoroutineSingletons.COROUTINE_SUSPENDED;
        if (isBoxed) {
            return r;
        }
        return new Result<>(r);
    }
}
