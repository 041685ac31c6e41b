/*
 * Implements a one-argument suspend lambda that always fails. Running it throws a TimeoutError
 * whose message is built from the stored timeout passed through a_2.j.
 */
package app.coroutines4;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation;
import app.jobs.TimeoutError;
import app.result.ResultKt;
import coroutines.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TimeoutSuspendLambda extends SuspendLambda implements Function1 {
    public final long $timeout;

    public TimeoutSuspendLambda(long j, Continuation continuation) {
        super(1, continuation);
        this.$timeout = j;
    }

    @Override
    public final Continuation create(Continuation completion) {
        // Only the timeout is copied, so each run uses a new instance bound to the given
        // completion.
        return new TimeoutSuspendLambda(this.$timeout, completion);
    }

    @Override
    public final Object invoke(Object p1) {
        ((TimeoutSuspendLambda) create((Continuation) p1)).invokeSuspend(Unit.INSTANCE);
        // Never reached, because invokeSuspend always throws; this line only gives the method an
        // exit.
        throw null;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        throw new TimeoutError("Timed out waiting for " + kotlin.time.a_2.j(this.$timeout), null);
    }
}
