/*
 * Resumable frame for MicrosoftAuthProvider.removeMicrosoftPlatform. Whenever it is resumed, it
 * stores the delivered value and calls removeMicrosoftPlatform again with this frame as the only
 * argument.
 */
package app.signin;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClearCacheContinuation extends ContinuationImpl {
    public MicrosoftAuthProvider L$0;
    public Object result;
    public int label;
    public final MicrosoftAuthProvider repository;

    public ClearCacheContinuation(MicrosoftAuthProvider repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object result2 = result;
        this.result = result2;
        // Only the sign bit of label is set; the lower bits stay as they are.
        this.label |= Integer.MIN_VALUE;
        Object r = this.repository.removeMicrosoftPlatform(this);
        // If the call suspends again, the marker is handed up unchanged; otherwise the value is
        // wrapped in a Result.
        boolean isBoxed = r == CoroutineSingletons.COROUTINE_SUSPENDED;
        if (isBoxed) {
            return r;
        }
        return new Result<>(r);
    }
}
