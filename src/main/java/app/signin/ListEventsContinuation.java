/*
 * Resumable frame for MicrosoftAuthProvider.scheduleMeeting. Each time it is resumed, it records
 * the value and re-enters scheduleMeeting with nulls, two zeros and this frame as its
 * continuation.
 */
package app.signin;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListEventsContinuation extends ContinuationImpl {
    public MicrosoftAuthProvider L$0;
    public Object result;
    public int label;
    public final MicrosoftAuthProvider repository;

    public ListEventsContinuation(MicrosoftAuthProvider repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object result2 = result;
        this.result = result2;
        // The sign bit of label is set and the lower bits keep their value.
        this.label |= Integer.MIN_VALUE;
        Object r = this.repository.scheduleMeeting(null, 0, 0, null, null, this);
        // A suspended marker passes through unchanged, and any completed value is returned inside
        // a kotlin Result.
        boolean isBoxed = r == CoroutineSingletons.COROUTINE_SUSPENDED;
        if (isBoxed) {
            return r;
        }
        return new Result<>(r);
    }
}
