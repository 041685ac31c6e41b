/*
 * Resumable frame for SsoRepository.fetchIdToken. Each resume stores the incoming value and
 * re-enters fetchIdToken with a null argument and this frame.
 */
package app.signin;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConnectClientContinuation extends ContinuationImpl {
    public SsoRepository L$0;
    public Object result;
    public int label;
    public final SsoRepository client;

    public ConnectClientContinuation(SsoRepository client, Continuation completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object result2 = result;
        this.result = result2;
        // The sign bit of label is set while its lower bits are kept.
        this.label |= Integer.MIN_VALUE;
        Object r = this.client.fetchIdToken(null, this);
        // A suspended marker is returned unchanged, and any finished value is wrapped in a kotlin
        // Result.
        boolean isBoxed = r == CoroutineSingletons.COROUTINE_SUSPENDED;
        if (isBoxed) {
            return r;
        }
        return new Result<>(r);
    }
}
