/*
 * A coroutine body that appends one percentage, derived from count, to a list of doubles it shares
 * with its creator. invoke builds a fresh instance through create and runs invokeSuspend at once.
 * invokeSuspend never suspends, so the value is in the list before invoke returns.
 */
package app.chat.input;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import base.ResultKt;
import continuation.Continuation;
import coroutines.SuspendLambda;
import app.coroutine.CoroutineSingletons;
import app.jobs.CoroutineScope;

public final class ProgressPercentCollector extends SuspendLambda implements Function2 {
    public final List values;
    public final int count;

    public ProgressPercentCollector(List<Double> list, int i, Continuation continuation) {
        super(2, continuation);
        this.values = list;
        this.count = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each copy shares the same list object, so every run appends to the same list.
        return new ProgressPercentCollector(this.values, this.count, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ProgressPercentCollector progressPercentCollector = (ProgressPercentCollector) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        progressPercentCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown before the list changes. The value is computed in floating
        // point: count 11380 adds 50.0, 5690 adds 25.0 and 30000 adds 100.0. A negative count adds
        // a negative value, since only the upper end is capped.
        ResultKt.throwOnFailure(obj);
        // Share of 22760 as a percentage, capped at 100.
        this.values.add(new Double(this.count >= 22760.0f ? 100.0d : ((double) this.count / 22760.0f) * 100));
        return Unit.INSTANCE;
    }
}
