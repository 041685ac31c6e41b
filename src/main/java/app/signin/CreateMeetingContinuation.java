/*
 * Resumable frame for MicrosoftAuthProvider.handleScopeResult. Whenever it is resumed, it keeps
 * the delivered value in result and re-enters handleScopeResult with two null arguments and this
 * frame as the continuation.
 */
package app.signin;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CreateMeetingContinuation extends ContinuationImpl {
    public Object L$0;
    public String L$1;
    public Object L$2;
    public int label;
    public final MicrosoftAuthProvider repository;
    public Object result;

    public CreateMeetingContinuation(MicrosoftAuthProvider repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object result2 = result;
        this.result = result2;
        // The sign bit of label is set and its lower bits are left alone.
        this.label |= Integer.MIN_VALUE;
        Object r = this.repository.handleScopeResult(null, null, this);
        // A suspended marker is passed up untouched; every other value is returned inside a kotlin
        // Result.
        boolean isBoxed = r == CoroutineSingletons.COROUTINE_SUSPENDED;
        if (isBoxed) {
            return r;
        }
        return new Result<>(r);
    }
}
