/*
 * Turns a list of notification items into a map from each item's id to the task list that the view
 * model's task store returns for it. create copies the lambda with the emitted list, invoke runs
 * that copy at once with Unit, and invokeSuspend does the work without suspending.
 */
package app.coroutines;

import app.util.collections.EmptyList;
import app.util.collections.MapUtils2;
import context.Continuation;
import coroutines.SuspendLambda;
import app.collections.ItemList;
import java.util.ArrayList;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.model2.Notification2;
import results.Failure;
import results.ResultKt;

import ws.loops.app.viewModel.TodoCategoryViewModel;

/**
 * Suspend lambda that maps each item's id to the tasks loaded for it from
 * the view model's task store. Items whose lookup fails are skipped.
 */
public final class CategoryChannelLoader extends SuspendLambda implements Function2 {
    public Object channels;
    public final TodoCategoryViewModel viewModel;

    public CategoryChannelLoader(TodoCategoryViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        CategoryChannelLoader loader = new CategoryChannelLoader(viewModel, completion);
        loader.channels = value;
        return loader;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((CategoryChannelLoader) create((ItemList) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        List items = (ItemList) channels;
        // A null emission counts as an empty list, so the result is then built from no pairs at
        // all.
        if (items == null) {
            items = EmptyList.INSTANCE;
        }
        // Sized to the item count, which is the most pairs there can be; e.g. 3 items where one
        // lookup fails give 2 pairs.
        ArrayList pairs = new ArrayList<>(items.size());
        int size = items.size();
        for (int i = 0; i < size; i++) {
            Notification2 channel = (Notification2) items.get(i);
            Object task = this.viewModel.taskStore.getTasks(channel.id);
            Pair pair = null;
            // A Failure from the store is dropped like a missing list, so that item gets no entry
            // instead of throwing.
            if (task instanceof Failure) {
                task = null;
            }
            List tasks = (List) task;
            if (tasks != null) {
                pair = new Pair<>(channel.id, tasks);
            }
            if (pair != null) {
                pairs.add(pair);
            }
        }
        return com.bumptech.glide.d_2.Y0(MapUtils2.toMap(pairs));
    }
}
