/*
 * A suspend lambda that sets a captured MutableState to true. Its body runs straight through with
 * no suspension point. So invoke, which builds a copy through create and runs it, returns only
 * after the value has been written.
 */
package app.ui.categories;

import runtime.snapshot.MutableState;

import app.coroutine.context.Continuation2;
import app.coroutine.CoroutineSingletons;

import app.jobs.CoroutineScope;

import coroutines.SuspendLambda;

import core.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * SuspendLambda for SetTrueDelayed operation.
 */
public final class SetTrueDelayedCoroutine extends SuspendLambda implements Function2 {
    public final MutableState state;

    public SetTrueDelayedCoroutine(MutableState mutableState, Continuation2 continuation2) {
        super(2, continuation2);
        this.state = mutableState;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 completion) {
        // The new instance shares the creator's MutableState rather than a copy of it. The scope
        // object passed in is dropped.
        return new SetTrueDelayedCoroutine(this.state, completion);
    }

    @Override
    public final Object invoke(Object $this$launch, Object completion) {
        SetTrueDelayedCoroutine setTrueDelayedCoroutine = (SetTrueDelayedCoroutine) create((CoroutineScope) $this$launch, (Continuation2) completion);
        Unit unit = Unit.INSTANCE;
        setTrueDelayedCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object response) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown first, so only a successful resume reaches the write.
        ResultKt.throwOnFailure(response);
        float expandedHeight = CategoryComposablesKt.ExpandedHeight;
        // The value is set to true every time, even when it is already true.
        this.state.setValue(true);
        return Unit.INSTANCE;
    }
}
