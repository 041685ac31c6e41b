/*
 * Maps a List of Feature values to a new list of their name fields, keeping their order. invoke
 * builds an instance through create that holds the list, then runs invokeSuspend, which copies
 * each name into a presized ArrayList.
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

public final class CollectItemValues extends SuspendLambda implements Function2 {
    public Object items;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CollectItemValues collector = new CollectItemValues(2, continuation);
        collector.items = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((CollectItemValues) create((List) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        Iterable features = (Iterable) (List) this.items;
        // Capacity comes from IterablesKt.collectionSizeOrDefault with 10 as its default argument,
        // so one sizing step covers the whole copy. An empty list yields an empty result.
        Collection names = new ArrayList<>(IterablesKt.collectionSizeOrDefault(features, 10));
        for (Feature feature : (Iterable<Feature>) features) {
            names.add(feature.name);
        }
        return names;
    }

    public CollectItemValues(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
