/*
 * Suspend lambda that drops every PublicUserProfile accepted by
 * ScreenComposables.Companion.isClosedStatus. It returns the rest as a new ArrayList in input
 * order and completes without suspending. The input list is only read.
 */
package app.theme;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.model2.PublicUserProfile;
import app.ui.screens2.ScreenComposables;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/* Keeps the profiles for which isClosedStatus is false */
public final class RejectFilterLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object items;

    /**
     * arity is handed to SuspendLambda; create always rebuilds with 2.
     */
    public RejectFilterLambda(int arity, Continuation completion) {
        super(arity, completion);
    }

    /**
     * Each call gets a fresh instance holding its own list, so separate runs do not share items.
     */
    @Override
    public Continuation create(Object items, Continuation completion) {
        RejectFilterLambda lambda = new RejectFilterLambda(2, completion);
        lambda.items = items;
        return lambda;
    }

    @Override
    public Object invoke(Object items, Object completion) {
        return ((RejectFilterLambda) create((List<PublicUserProfile>) items, (Continuation) completion))
            .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        List<PublicUserProfile> items = (List<PublicUserProfile>) this.items;
        Collection<PublicUserProfile> out = new ArrayList<>();
        // An empty list gives an empty result; a null list throws NullPointerException and a
        // non-profile element throws ClassCastException.
        for (Object item : items) {
            PublicUserProfile profile = (PublicUserProfile) item;
            if (!ScreenComposables.Companion.isClosedStatus(profile)) {
                out.add((PublicUserProfile) item);
            }
        }
        return out;
    }
}
