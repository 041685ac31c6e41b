/*
 * Coroutine body that sets the activity's errorState to Boolean.TRUE and then finishes with Unit
 * without suspending. invoke builds a fresh copy bound to the same activity through create and
 * runs it at once, with Unit as the first result.
 */
package app.theme;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import ws.loops.app.core.LoopsActivity;

public final class ActivityStateContinuation extends SuspendLambda implements Function2 {
    public final LoopsActivity $this_run;

    public ActivityStateContinuation(LoopsActivity $receiver, Continuation continuation) {
        super(2, continuation);
        this.$this_run = $receiver;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ActivityStateContinuation(this.$this_run, continuation);
    }

    @Override
    public final Object invoke(Object $scope, Object $completion) {
        return ((ActivityStateContinuation) create((CoroutineScope) $scope, (Continuation) $completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The incoming result is handed to Cd.q_2.b before any state is touched.
        Cd.q_2.b(result);
        app.coroutines4.U0_2 $this$compareAndSet$iv$iv = this.$this_run.errorState;
        Object expect$iv$iv;
        // The loop reads the current value and calls k with it and TRUE. It repeats both steps
        // until k returns true. The value read is only passed back to k and is never inspected.
        do {
            expect$iv$iv = $this$compareAndSet$iv$iv.getValue();
        } while (!$this$compareAndSet$iv$iv.k(expect$iv$iv, Boolean.TRUE));
        return Unit.INSTANCE;
    }
}
