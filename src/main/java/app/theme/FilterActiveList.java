/*
 * Filters an ItemList down to the CategoryItem entries whose archived flag is false, run as a
 * suspend block with no suspension point. create stores the list in L$0 on a new instance, invoke
 * chains create into invokeSuspend, and the kept items, in their original order, are passed to
 * d_2.X0, whose value becomes the block's result.
 */
package app.theme;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.collections.ItemList;
import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.model2.CategoryItem;
import app.result.ResultKt;
import coroutines.SuspendLambda;
import com.bumptech.glide.d_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FilterActiveList extends SuspendLambda implements Function2 {

    /**
     * ItemList to filter. create sets it and invokeSuspend reads it.
     */
    public Object L$0;

    /**
     * Arity is passed through, but create always builds instances with arity 2.
     */
    public FilterActiveList(int arity, Continuation2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation2 create(Object $this$filterItemList, Continuation2 continuation) {
        FilterActiveList filter = new FilterActiveList(2, continuation);
        filter.L$0 = $this$filterItemList;
        return filter;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((FilterActiveList) create((ItemList) p1, (Continuation2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // The list is walked as an Iterable. Each element is cast to CategoryItem, so an element
        // of any other type throws ClassCastException.
        Iterable items = ((ItemList) L$0);
        Collection active = new ArrayList();
        Iterator iterator = items.iterator();
        // keep only the items that are not archived
        while (iterator.hasNext()) {
            Object element = iterator.next();
            // For example, [A archived, B active, C active] keeps [B, C] in that order, and an
            // empty list yields an empty collection.
            if (!((CategoryItem) element).archived) {
                active.add(element);
            }
        }
        // The filtered list is handed on as-is, and the value d_2.X0 returns is the result.
        return d_2.X0(active);
    }
}
