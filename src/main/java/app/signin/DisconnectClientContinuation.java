/*
 * Resumable frame for SsoRepository.requestServerCodeUpdate. On resume it stores the incoming
 * value and re-enters that method with two nulls, false and this frame.
 */
package app.signin;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DisconnectClientContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SsoRepository client;

    public DisconnectClientContinuation(SsoRepository client, Continuation completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object result2 = result;
        this.result = result2;
        // Sets the sign bit of label and leaves its lower bits unchanged.
        this.label |= Integer.MIN_VALUE;
        Object r = this.client.requestServerCodeUpdate(null, null, false, this);
        // The suspended marker travels back unchanged; a finished value is wrapped in a kotlin
        // Result.
        boolean isBoxed = r == CoroutineSingletons.COROUTINE_SUSPENDED;
        if (isBoxed) {
            return r;
        }
        return new Result<>(r);
    }
}
