/*
 * Suspend function of one Set that hands the set, viewed as an Iterable, to d_2.Z0 and returns
 * whatever that call yields. invoke copies itself through create with the set held in values, then
 * runs the copy immediately, so nothing suspends.
 */
package app.admin;

import java.util.Set;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;

import com.bumptech.glide.d_2;

import results.ResultKt;

import coroutines.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SetToListMapper extends SuspendLambda implements Function2 {
    public Object values;

    public SetToListMapper(int i, Continuation2 continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        // The copy's arity is fixed at 2: the set plus the continuation.
        SetToListMapper setToListMapper = new SetToListMapper(2, continuation);
        setToListMapper.values = obj;
        return setToListMapper;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a Set fails with ClassCastException before create stores
        // it.
        return ((SetToListMapper) create((Set) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return d_2.Z0((Iterable) (Set) this.values);
    }
}
