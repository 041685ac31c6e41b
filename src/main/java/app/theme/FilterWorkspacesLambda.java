/*
 * Suspend lambda that takes any Iterable, keeps only its Workspace elements in iteration order,
 * and returns whatever d_2.X0 produces from that filtered list.
 */
package app.theme;

import java.util.ArrayList;
import java.util.Collection;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.model2.Workspace;
import app.result.ResultKt;
import coroutines.SuspendLambda;
import com.bumptech.glide.d_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FilterWorkspacesLambda extends SuspendLambda implements Function2 {
    public Object L$0;

    public FilterWorkspacesLambda(int arity, Continuation2 continuation2) {
        super(arity, continuation2);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        // Each call gets a new instance with the input in L$0, so concurrent or repeated
        // invocations do not share the list being filtered.
        FilterWorkspacesLambda filterWorkspacesLambda = new FilterWorkspacesLambda(2, continuation2);
        filterWorkspacesLambda.L$0 = obj;
        return filterWorkspacesLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FilterWorkspacesLambda) create(obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Iterable iterable = (Iterable) this.L$0;
        Collection arrayList = new ArrayList();
        // A null input throws NullPointerException here. Null elements are skipped by instanceof,
        // so [W1, null, folder F, W2] becomes [W1, W2].
        for (Object obj2 : iterable) {
            if (obj2 instanceof Workspace) {
                arrayList.add(obj2);
            }
        }
        return d_2.X0(arrayList);
    }
}
