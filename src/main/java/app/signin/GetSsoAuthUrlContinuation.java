/*
 * Resumable frame for SsoRepository.getSsoAuthUrl. On resume it records the value and re-enters
 * getSsoAuthUrl with five nulls, false and this frame as the continuation.
 */
package app.signin;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetSsoAuthUrlContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SsoRepository client;

    public GetSsoAuthUrlContinuation(SsoRepository client, Continuation completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object result2 = result;
        this.result = result2;
        // Setting the sign bit of label keeps the lower bits as they were.
        this.label |= Integer.MIN_VALUE;
        Object r = this.client.getSsoAuthUrl(null, null, null, null, null, false, this);
        // The suspended marker is handed back as is; other values are wrapped in a kotlin Result.
        boolean isBoxed = r == CoroutineSingletons.COROUTINE_SUSPENDED;
        if (isBoxed) {
            return r;
        }
        return new Result<>(r);
    }
}
