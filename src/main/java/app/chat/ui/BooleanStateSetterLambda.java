/*
 * Writes a Boolean argument into a shared MutableState from a coroutine. invoke makes a fresh copy
 * through create, which stores the argument, then runs invokeSuspend once, which sets the state
 * and returns Unit without suspending.
 */
package app.chat.ui;

import runtime.snapshot.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import coroutines.SuspendLambda;

public final class BooleanStateSetterLambda extends SuspendLambda implements Function2 {
    /**
     * Argument stored by create; it stays false on an instance built directly by the constructor.
     */
    public boolean Z$0;
    public final MutableState<Boolean> $state;

    public BooleanStateSetterLambda(MutableState<Boolean> mutableState, Continuation2 continuation) {
        super(2, continuation);
        this.$state = mutableState;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        BooleanStateSetterLambda booleanStateSetterLambda = new BooleanStateSetterLambda(this.$state, continuation);
        // Unboxing throws if the value is null or not a Boolean.
        booleanStateSetterLambda.Z$0 = ((Boolean) value).booleanValue();
        return booleanStateSetterLambda;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ((Boolean) value).getClass();
        return ((BooleanStateSetterLambda) create(value, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if a failed result is passed in; invoke always passes Unit, so this path does
        // not throw from there.
        ResultKt.throwOnFailure(result);
        this.$state.setValue(Boolean.valueOf(this.Z$0));
        return Unit.INSTANCE;
    }
}
