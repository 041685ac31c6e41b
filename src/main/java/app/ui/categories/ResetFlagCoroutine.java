/*
 * A suspend lambda that writes false into a captured MutableState when shouldReset is true and
 * otherwise does nothing. invoke builds a fresh copy through create and runs its body once. The
 * body has no suspension point and always ends with Unit.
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
 * SuspendLambda for ResetFlag operation.
 */
public final class ResetFlagCoroutine extends SuspendLambda implements Function2 {
    public final boolean shouldReset;
    public final MutableState state;


    public ResetFlagCoroutine(boolean shouldReset, MutableState mutableState, Continuation2 continuation2) {
        super(2, continuation2);
        this.shouldReset = shouldReset;
        this.state = mutableState;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 completion) {
        // The copy keeps shouldReset and the same MutableState instance, so its write reaches the
        // state the creator holds. The scope argument is not stored.
        return new ResetFlagCoroutine(this.shouldReset, this.state, completion);
    }

    @Override
    public final Object invoke(Object $this$launch, Object completion) {
        ResetFlagCoroutine resetFlagCoroutine = (ResetFlagCoroutine) create((CoroutineScope) $this$launch, (Continuation2) completion);
        Unit unit = Unit.INSTANCE;
        resetFlagCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object response) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in as response is rethrown before any state is touched.
        ResultKt.throwOnFailure(response);
        if (this.shouldReset) {
            float expandedHeight = CategoryComposablesKt.ExpandedHeight;
            // This is the only write. With shouldReset false the state keeps whatever value it
            // already had.
            this.state.setValue(false);
        }
        return Unit.INSTANCE;
    }
}
