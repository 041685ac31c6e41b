/*
 * A coroutine body that reads a value held two levels deep, because the State's value must itself
 * be a MutableState, and passes the inner value to a callback. invoke creates a copy bound to the
 * given continuation and runs it to completion at once, without suspending.
 */
package app.chat.input;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import base.ResultKt;
import continuation.Continuation;
import coroutines.SuspendLambda;
import app.coroutine.CoroutineSingletons;
import app.jobs.CoroutineScope;
import runtime.snapshot.MutableState;
import runtime.snapshot.State;

public final class StateValueCollector extends SuspendLambda implements Function2 {
    public final Function1 callback;
    public final State state;

    public StateValueCollector(Function1 function1, State state, Continuation continuation) {
        super(2, continuation);
        this.callback = function1;
        this.state = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy reuses the same callback and State, so each run reads the state as it is at
        // that moment.
        return new StateValueCollector(this.callback, this.state, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        StateValueCollector stateValueCollector = (StateValueCollector) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        stateValueCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown before the state is read.
        ResultKt.throwOnFailure(obj);
        // If the outer value is not a MutableState, this cast throws ClassCastException. The
        // callback receives whatever the inner state holds at this moment, including null.
        this.callback.invoke(((MutableState) this.state.getValue()).getValue());
        return Unit.INSTANCE;
    }
}
