/*
 * A coroutine body that reports, through callback, whether all three captured booleans are true.
 * invoke uses create to build a fresh copy bound to the given continuation and runs it at once.
 * invokeSuspend never suspends: it rethrows a failed result first and then calls the callback with
 * Boolean.TRUE or Boolean.FALSE.
 */
package app.focus;

import coroutines.SuspendLambda;

import app.coroutine.context.Continuation2;
import app.coroutine.CoroutineSingletons;
import app.jobs.CoroutineScope;

import results.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CombinedFlagCollector extends SuspendLambda implements Function2 {

    public final Function1 callback;
    public final boolean first;
    public final boolean second;
    public final boolean third;

    public CombinedFlagCollector(Function1 callback, boolean first, boolean second,
                                 boolean third, Continuation2 continuation) {
        super(2, continuation);
        this.callback = callback;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
public final Continuation2 create(Object value, Continuation2 continuation) {
    // The value argument is ignored; all four captured values are copied into the new instance, so
    // each run starts from the same inputs.
    boolean tempSecond = this.second;
    boolean tempThird = this.third;
    return new CombinedFlagCollector(callback, first, tempSecond, tempThird, continuation);
}

    @Override
public final Object invoke(Object p0, Object p1) {
    CoroutineScope scope = (CoroutineScope) p0;
    Continuation2 continuation = (Continuation2) p1;
    // p0 must be a CoroutineScope and p1 a Continuation2, or the casts fail before any work is
    // done.
    return ((CombinedFlagCollector) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
}

    @Override
public final Object invokeSuspend(Object result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(result);
    // Example: true, true, false gives FALSE; only true, true, true gives TRUE.
    boolean combined = this.first && this.second && this.third;
    Boolean boxed = combined ? Boolean.TRUE : Boolean.FALSE;
    this.callback.invoke(boxed);
    return Unit.INSTANCE;
}
}
