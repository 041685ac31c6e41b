/*
 * Coroutine body that sets the hasSelection state to whether any item at or after the list state's
 * current index has its id in the selected set. invoke builds a fresh instance bound to the given
 * continuation and runs invokeSuspend directly. That body has no suspension point, so it completes
 * in one pass and returns Unit.
 */
package app.ui.categories;

import app.collections.ChannelItems;
import app.collections.SubListView;
import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation;
import app.jobs.CoroutineScope;
import app.model2.CategoryItem;
import app.results.ResultChecks;
import coroutines.SuspendLambda;
import runtime.snapshot.IntSetter;
import runtime.snapshot.MutableState;
import runtime.snapshot.NodeState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SelectionMatchCollector extends SuspendLambda implements Function2 {
    public final ChannelItems $items;
    public final NodeState $listState;
    public final ChannelItems $selectedIds;
    public final MutableState $hasSelection;

    public SelectionMatchCollector(final ChannelItems items, final NodeState listState, final ChannelItems selectedIds, final MutableState hasSelection, final Continuation continuation) {
        super(2, continuation);
        this.$items = items;
        this.$listState = listState;
        this.$selectedIds = selectedIds;
        this.$hasSelection = hasSelection;
    }
    
    /**
     * The scope argument is ignored; only the captured values and the new continuation carry over
     * to the fresh instance.
     */
    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        final ChannelItems selectedIds = this.$selectedIds;
        final MutableState hasSelection = this.$hasSelection;
        return new SelectionMatchCollector(this.$items, this.$listState, selectedIds, hasSelection, continuation);
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((SelectionMatchCollector)this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value it resumed with is a failure.
        ResultChecks.throwOnFailure(o);
        final float tabSpacing = CategoryTabsKt.TabSpacing;
        final IntSetter listState = (IntSetter)this.$listState;
        final int firstIndex = listState.getValue();
        final ChannelItems items = this.$items;
        final int size = items.size();
        // True when any item from the current index to the end is selected.
        boolean found = false;
        // An index at or past the end skips the scan and leaves found false; for example, 5 items
        // and index 5 yield false.
        if (firstIndex < size) {
            // Example: 5 items and index 3 scan items 3 and 4, stopping at the first whose id is
            // in $selectedIds.
            final SubListView subList = items.subList(listState.getValue(), items.size());
            final int count = subList.getSize();
            for (int i = 0; i < count; i++) {
                final String id = ((CategoryItem)subList.get(i)).id;
                if (this.$selectedIds.contains(id)) {
                    found = true;
                    break;
                }
            }
        }
        final Boolean result = found;
        // Written on every run, including when found stays false.
        this.$hasSelection.setValue(result);
        return Unit.INSTANCE;
    }
}
