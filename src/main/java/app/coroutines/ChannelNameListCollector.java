/*
 * A suspend lambda that reads a list of Feature objects and returns a new list of their name
 * fields, one per element and in order. invoke hands the list to a fresh instance built by create
 * and runs it straight away; nothing in the body suspends.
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

public final class ChannelNameListCollector extends SuspendLambda implements Function2 {
    public Object members;

    public ChannelNameListCollector(int i, Continuation2 continuation2) {
        super(i, continuation2);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        // The new instance always gets arity 2 and keeps the list as members.
        ChannelNameListCollector channelNameListCollector = new ChannelNameListCollector(2, continuation2);
        channelNameListCollector.members = obj;
        return channelNameListCollector;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        ChannelNameListCollector channelNameListCollector = (ChannelNameListCollector) create((List) obj, (Continuation2) continuation);
        return channelNameListCollector.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Iterable<Feature> iterable = (List) this.members;
        // The capacity is taken from collectionSizeOrDefault, with 10 as the value passed for the
        // default.
        ArrayList arrayList = new ArrayList(CollectionUtils3.collectionSizeOrDefault(iterable, 10));
        for (Feature feature : iterable) {
            // An empty list gives an empty result, and repeated names are kept.
            arrayList.add(feature.name);
        }
        return arrayList;
    }
}
