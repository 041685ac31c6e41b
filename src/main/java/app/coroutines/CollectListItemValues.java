/*
 * Produces a new list of the name fields of a List of Feature values, in input order. create
 * stores the list on a new instance, and invoke then calls invokeSuspend on that instance at once.
 */
package app.coroutines;

import app.coroutine.context.Continuation;
import app.model2.Feature;
import app.result.ResultKt;
import app.util.collections.IterablesKt;
import coroutines.SuspendLambda;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CollectListItemValues extends SuspendLambda implements Function2 {
    public Object items;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CollectListItemValues collector = new CollectListItemValues(2, continuation);
        collector.items = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((CollectListItemValues) create((List) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        Iterable features = (Iterable) (List) this.items;
        // The output is sized up front with IterablesKt.collectionSizeOrDefault, passing 10 as the
        // default. For three features named a, b and c, the result is [a, b, c].
        Collection names = new ArrayList<>(IterablesKt.collectionSizeOrDefault(features, 10));
        for (Feature feature : (Iterable<Feature>) features) {
            names.add(feature.name);
        }
        return names;
    }

    public CollectListItemValues(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
