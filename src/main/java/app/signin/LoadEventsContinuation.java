/*
 * Resumable frame for SsoRepository.syncFavorites. On each resume it records the delivered value
 * and calls syncFavorites again with a null argument and this frame as its continuation.
 */
package app.signin;

import java.io.Serializable;
import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadEventsContinuation extends ContinuationImpl {
    public SsoRepository L$0;
    public Object result;
    public int label;
    public final SsoRepository client;

    public LoadEventsContinuation(SsoRepository client, Continuation completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object result2 = result;
        this.result = result2;
        this.label |= Integer.MIN_VALUE;
        // The Serializable return is compared by reference with the suspended marker.
        Serializable r = this.client.syncFavorites(null, this);
        // A suspended marker is returned as is; anything else is wrapped in a Result.
        boolean isBoxed = r == CoroutineSingletons.COROUTINE_SUSPENDED;
        if (isBoxed) {
            return r;
        }
        return new Result<>(r);
    }
}
