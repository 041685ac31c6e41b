/*
 * Sets a MutableState<Boolean>-style holder to a fixed boolean from inside a coroutine. Invoke
 * calls create, which builds a fresh instance carrying the same value and state bound to the given
 * continuation, and then runs invokeSuspend on it. The body finishes without suspending.
 */
package app.channels.ui;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.jobs.CoroutineScope;
import coroutines.SuspendLambda;

import runtime.snapshot.MutableState;

import result.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StateSetterCoroutine extends SuspendLambda implements Function2 {
    public final boolean value;
    public final MutableState state;

    public StateSetterCoroutine(boolean value, MutableState state, Continuation2 continuation) {
        // The 2 is the arity passed to SuspendLambda, matching the two arguments taken by invoke
        // (scope and continuation).
        super(2, continuation);
        this.value = value;
        this.state = state;
    }

    @Override
    public final Continuation2 create(Object input, Continuation2 continuation) {
        return new StateSetterCoroutine(this.value, this.state, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((StateSetterCoroutine) create((CoroutineScope) scope, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // This runs only after throwOnFailure, so a failed resume result throws and leaves the
        // state untouched.
        this.state.setValue(Boolean.valueOf(this.value));
        return Unit.INSTANCE;
    }
}
