/*
 * Resumable frame for SsoRepository.getProfile. Each resume stores the incoming value and
 * re-enters getProfile with a null argument and this frame.
 */
package app.signin;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetProfileContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SsoRepository client;

    public GetProfileContinuation(SsoRepository client, Continuation completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object result2 = result;
        this.result = result2;
        // Sets only the sign bit of label and keeps the lower bits.
        this.label |= Integer.MIN_VALUE;
        Object r = this.client.getProfile(null, this);
        // Suspension passes the marker up as is; any other value is wrapped in a kotlin Result.
        boolean isBoxed = r == CoroutineSingletons.COROUTINE_SUSPENDED;
        if (isBoxed) {
            return r;
        }
        return new Result<>(r);
    }
}
