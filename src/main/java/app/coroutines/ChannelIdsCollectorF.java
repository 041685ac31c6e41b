/*
 * Two-argument suspend lambda that turns a list of Feature objects into the list of their names,
 * in the same order. create keeps the input in inputList on a new instance, and invoke casts the
 * arguments and calls invokeSuspend, which completes without suspending.
 */
package app.coroutines;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.model2.Feature;
import app.result.ResultKt;
import app.util.collections.CollectionUtils3;
import coroutines.SuspendLambda;
import java.util.ArrayList;
import java.util.Collection;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Maps a list of features to their names.
public final class ChannelIdsCollectorF extends SuspendLambda implements Function2 {

    @Override
    public final Continuation2 create(Object obj, Continuation2 c) {
        ChannelIdsCollectorF collector = new ChannelIdsCollectorF(2, c);
        collector.inputList = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ChannelIdsCollectorF) create((java.util.List) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object stepResult) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(stepResult);
        java.util.List inputList_ = (java.util.List) this.inputList;
        Iterable sequence = inputList_;
        // The size hint affects only allocation. The result has one entry per feature, so an empty
        // list maps to an empty list.
        Collection mapped = new ArrayList<>(CollectionUtils3.collectionSizeOrDefault(sequence, 10));
        for (Feature item : (Iterable<Feature>) sequence) {
            mapped.add(item.name);
        }
        return mapped;
    }

    public Object inputList;

    public ChannelIdsCollectorF(int i, Continuation2 c) {
        super(i, c);
    }
}
