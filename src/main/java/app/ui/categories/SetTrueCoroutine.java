/*
 * A suspend lambda that writes true into a captured MutableState. invoke makes a fresh copy
 * through create and runs its body at once. The body never suspends, so the write is done by the
 * time invoke returns Unit.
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
 * SuspendLambda for SetTrue operation.
 */
public final class SetTrueCoroutine extends SuspendLambda implements Function2 {
    public final MutableState state;

    public SetTrueCoroutine(MutableState state, Continuation2 completion) {
        // Arity 2 matches the two-argument invoke, which takes a scope and a continuation.
        super(2, completion);
        this.state = state;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 completion) {
        // The copy shares the same MutableState, and the scope argument is ignored.
        return new SetTrueCoroutine(this.state, completion);
    }

    @Override
    public final Object invoke(Object $this$launch, Object completion) {
        SetTrueCoroutine setTrueCoroutine = (SetTrueCoroutine) create((CoroutineScope) $this$launch, (Continuation2) completion);
        Unit unit = Unit.INSTANCE;
        setTrueCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object response) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown before the write, so a failed resume leaves the state
        // unchanged.
        ResultKt.throwOnFailure(response);
        this.state.setValue(true);
        return Unit.INSTANCE;
    }
}
