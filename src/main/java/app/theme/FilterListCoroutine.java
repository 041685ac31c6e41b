/*
 * A suspend lambda that takes a list of PublicUserProfile and returns a new ArrayList holding only
 * the entries for which ScreenComposables.isClosedStatus is false, in their original order. invoke
 * creates a fresh instance bound to the list and runs it immediately, so nothing suspends.
 */
package app.theme;

import app.model2.PublicUserProfile;
import app.ui.screens2.ScreenComposables;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FilterListCoroutine extends Id.j_2 implements Function2 {
    public Object items;

    /**
     * The caller supplies the arity; create always passes 2.
     */
    public FilterListCoroutine(final int arity, final Gd.a_2 completion) {
        super(arity, completion);
    }

    @Override
    public final Gd.a_2 create(final Object items, final Gd.a_2 completion) {
        final FilterListCoroutine continuation = new FilterListCoroutine(2, completion);
        continuation.items = items;
        return continuation;
    }

    @Override
    public final Object invoke(final Object items, final Object continuation) {
        final FilterListCoroutine cont = (FilterListCoroutine) this.create((List) items, (Gd.a_2) continuation);
        return cont.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        final Hd.a_2 coroutineSingletons = Hd.a_2.COROUTINE_SUSPENDED;
        Cd.q_2.b(result);
        // Every element is cast to PublicUserProfile inside the loop, so another element type
        // throws ClassCastException. An empty list yields an empty result, and a null list throws
        // as soon as iteration starts.
        final Iterable iterable = (Iterable) (List) this.items;
        // A new list is always returned, even when nothing is filtered out, so the input list is
        // never modified.
        final Collection destination = new ArrayList();
        final Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            final Object next = iterator.next();
            if (!ScreenComposables.isClosedStatus((PublicUserProfile) next)) {
                destination.add(next);
            }
        }
        return destination;
    }
}
