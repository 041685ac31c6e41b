/*
 * Suspend lambda that takes a Set and returns whatever Z0 produces for it as an Iterable,
 * finishing without suspending.
 */
package app.chat.messages;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import coroutines.SuspendLambda;
import result.ResultKt;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SetToListContinuation extends SuspendLambda implements Function2 {
    public Object items;

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        // Each invocation gets a new instance holding its own set, so separate calls do not share
        // the items field.
        SetToListContinuation setToListContinuation = new SetToListContinuation(2, continuation2);
        setToListContinuation.items = obj;
        return setToListContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetToListContinuation) create((Set) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // No null check happens here. The set is cast and passed on as is.
        return com.bumptech.glide.d_2.Z0((Iterable) (Set) this.items);
    }

    public SetToListContinuation(int arity, Continuation2 continuation2) {
        super(arity, continuation2);
    }
}
