/*
 * Suspend lambda that turns a List of PublicUserProfile into a new list of their getEmail values,
 * one per profile in the same order, completing without suspending.
 */
package app.theme;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.model2.PublicUserProfile;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/* Maps each profile to its email */
public final class MapFieldLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object items;

    public MapFieldLambda(int arity, Continuation completion) {
        super(arity, completion);
    }

    /**
     * A fresh instance per call keeps each list separate.
     */
    @Override
    public Continuation create(Object items, Continuation completion) {
        MapFieldLambda lambda = new MapFieldLambda(2, completion);
        lambda.items = items;
        return lambda;
    }

    @Override
    public Object invoke(Object items, Object completion) {
        return ((MapFieldLambda) create((List<PublicUserProfile>) items, (Continuation) completion))
            .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        List<PublicUserProfile> items = (List<PublicUserProfile>) this.items;
        // Presized to the input length, since exactly one entry is added per profile.
        Collection<String> out = new ArrayList<>(items.size());
        // Size is read once; a null email is kept as null, and a null element throws
        // NullPointerException.
        for (int i = 0, size = items.size(); i < size; i++) {
            out.add(items.get(i).getEmail());
        }
        return out;
    }
}
