/*
 * Coroutine body that takes a Set and returns com.bumptech.glide.d_2.Z0 applied to it as an
 * Iterable. create makes a new arity-2 instance that holds the set, and invoke runs it at once.
 */
package ui.search.coroutines;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.result.ResultKt;

import coroutines.SuspendLambda;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SetToListCoroutine extends SuspendLambda implements Function2 {
    public Object result;

    public SetToListCoroutine(int arity, Continuation2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        // Arity is fixed at 2 here, whatever the creating instance was given.
        SetToListCoroutine from = new SetToListCoroutine(2, continuation);
        from.result = value;
        return from;
    }

    @Override
    public final Object invoke(Object set, Object continuation) {
        return ((SetToListCoroutine) create((Set) set, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(value);
        // A failed resume value is rethrown first, and the set is passed on with no null check.
        return com.bumptech.glide.d_2.Z0((Iterable) (Set) this.result);
    }
}
