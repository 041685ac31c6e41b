/*
 * Resumable frame for SsoRepository.fetchSettings. Each resume stores the incoming value and
 * re-enters fetchSettings with two null arguments and this frame.
 */
package app.signin;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RevokeAccessContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SsoRepository client;

    public RevokeAccessContinuation(SsoRepository client, Continuation completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object result2 = result;
        this.result = result2;
        // Sets only the sign bit of label and leaves the lower bits alone.
        this.label |= Integer.MIN_VALUE;
        Object r = this.client.fetchSettings(null, null, this);
        // The suspended marker is handed back untouched; a finished value is wrapped in a Result.
        boolean isBoxed = r == CoroutineSingletons.COROUTINE_SUSPENDED;
        if (isBoxed) {
            return r;
        }
        return new Result<>(r);
    }
}
