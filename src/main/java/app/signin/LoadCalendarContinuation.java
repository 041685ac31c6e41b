/*
 * Resumable frame for SsoRepository.syncContacts. Each resume stores the incoming value and
 * re-enters syncContacts with a null argument and this frame.
 */
package app.signin;

import java.io.Serializable;
import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadCalendarContinuation extends ContinuationImpl {
    public SsoRepository L$0;
    public Object result;
    public int label;
    public final SsoRepository client;

    public LoadCalendarContinuation(SsoRepository client, Continuation completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object result2 = result;
        this.result = result2;
        this.label |= Integer.MIN_VALUE;
        // syncContacts is typed Serializable, so the check below compares it by reference with the
        // suspended marker.
        Serializable r = this.client.syncContacts(null, this);
        // Only a value other than the marker is wrapped in a kotlin Result.
        boolean isBoxed = r == CoroutineSingletons.COROUTINE_SUSPENDED;
        if (isBoxed) {
            return r;
        }
        return new Result<>(r);
    }
}
