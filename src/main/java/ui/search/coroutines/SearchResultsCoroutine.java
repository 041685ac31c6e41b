/*
 * Coroutine body that maps a list of Notification2 items to a map from notification id to the list
 * loaded for it from the view model's activityStore. A load that fails or yields null leaves that
 * id out. create copies the view model into a new instance that holds the list, and invoke runs it
 * straight away, with no suspension point.
 */
package ui.search.coroutines;

import app.collections.ItemList;
import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.result.Failure;
import app.result.Result;
import app.result.ResultKt;
import app.util.collections.EmptyList;
import app.util.collections.MapUtils2;

import coroutines.SuspendLambda;

import app.model2.Notification2;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ws.loops.app.viewModel.zalbeZo.TodoSearchPersonResultViewModel;

public final class SearchResultsCoroutine extends SuspendLambda implements Function2 {
    public Object result;
    public final TodoSearchPersonResultViewModel viewModel;

    public SearchResultsCoroutine(TodoSearchPersonResultViewModel todoSearchPersonResultViewModel, Continuation2 continuation2) {
        super(2, continuation2);
        this.viewModel = todoSearchPersonResultViewModel;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation2) {
        SearchResultsCoroutine searchResultsCoroutine = new SearchResultsCoroutine(this.viewModel, continuation2);
        searchResultsCoroutine.result = value;
        return searchResultsCoroutine;
    }

    @Override
    public final Object invoke(Object itemList, Object continuation2) {
        return ((SearchResultsCoroutine) create((ItemList) itemList, (Continuation2) continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(value);
        List items = (ItemList) this.result;
        // A null list is read as empty, which gives an empty map.
        if (items == null) {
            items = EmptyList.INSTANCE;
        }
        ArrayList list = new ArrayList<>(items.size());
        int size = items.size();
        for (int i = 0; i < size; i++) {
            Notification2 notification2 = (Notification2) items.get(i);
            // loadItems returns either a Failure or the loaded List.
            Object loaded = this.viewModel.activityStore.loadItems(notification2.id);
            Result.Companion companion = Result.companionInstance;
            // A Failure is turned into null, so it drops out at the same null check as a missing
            // list.
            boolean failed = loaded instanceof Failure;
            Pair pair = null;
            if (failed) {
                loaded = null;
            }
            List changes = (List) loaded;
            if (changes != null) {
                pair = new Pair<>(notification2.id, changes);
            }
            if (pair != null) {
                list.add(pair);
            }
        }
        // The pairs become a map through MapUtils2.toMap, and the map is passed to
        // com.bumptech.glide.d_2.Y0.
        return com.bumptech.glide.d_2.Y0(MapUtils2.toMap(list));
    }
}
