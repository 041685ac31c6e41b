/*
 * A suspend lambda that turns a list of Feature objects into the list of their name fields, in the
 * same order. invoke binds the list to a fresh instance through create and runs its body at once,
 * and the body never suspends.
 */
package app.coroutines;

import java.util.ArrayList;
import java.util.List;

import app.util.collections.CollectionUtils3;
import app.coroutine.context.Continuation2;
import coroutines.SuspendLambda;
import app.coroutine.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.model2.Feature;
import results.ResultKt;

public final class ChannelNameCollector extends SuspendLambda implements Function2 {
    public Object items;

    public ChannelNameCollector(int i, Continuation2 continuation2) {
        super(i, continuation2);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        // create always uses arity 2 for the new instance.
        ChannelNameCollector channelNameCollector = new ChannelNameCollector(2, continuation2);
        channelNameCollector.items = obj;
        return channelNameCollector;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        ChannelNameCollector channelNameCollector = (ChannelNameCollector) create((List) obj, (Continuation2) continuation);
        return channelNameCollector.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Iterable<Feature> iterable = (List) this.items;
        // The initial capacity comes from collectionSizeOrDefault, with 10 passed as the default.
        ArrayList arrayList = new ArrayList(CollectionUtils3.collectionSizeOrDefault(iterable, 10));
        for (Feature feature : iterable) {
            // Names are added in input order, and duplicates are kept.
            arrayList.add(feature.name);
        }
        return arrayList;
    }
}
