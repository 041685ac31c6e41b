/*
 * Resumable frame for MicrosoftAuthProvider.checkPermissions. Each resume records the delivered
 * value in result and calls checkPermissions again with false and this frame.
 */
package app.signin;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CheckAvailabilityContinuation extends ContinuationImpl {
    public boolean Z$0;
    public MicrosoftAuthProvider L$0;
    public Object result;
    public int label;
    public final MicrosoftAuthProvider repository;

    public CheckAvailabilityContinuation(MicrosoftAuthProvider repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object result2 = result;
        this.result = result2;
        // Only the sign bit of label changes here; its lower bits keep their value.
        this.label |= Integer.MIN_VALUE;
        Object r = this.repository.checkPermissions(false, this);
        // On suspension the marker goes back up the chain; otherwise the value is wrapped in a
        // Result.
        boolean isBoxed = r == CoroutineSingletons.COROUTINE_SUSPENDED;
        if (isBoxed) {
            return r;
        }
        return new Result<>(r);
    }
}
