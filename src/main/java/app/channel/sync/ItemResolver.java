/*
 * Combines NamedItem values with conversions from CombinedItemStore.convertItem, in a mode picked
 * by kind. invoke either builds a kind 1 resolver directly or goes through resolveAsync, which
 * copies its two arguments into a new resolver's left and right and runs invokeSuspend at once.
 * Kinds 0 and 2 pick one item; kind 1 converts a list and combines it with another.
 */
package app.channel.sync;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.NoSuchElementException;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

// Resolves items against the store; kind selects the variant (0: single required, 1: lists, 2: single optional).
public final class ItemResolver extends Id.j_2 implements Function3 {
    public Object left;
    public Object right;
    public final CombinedItemStore repository;
    public final int kind;

    public ItemResolver(CombinedItemStore p1, Gd.a_2 p2, int kind) {
        super(3, p2);
        this.kind = kind;
        this.repository = p1;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // Every path builds a new resolver, so this instance's left and right are never written
        // here.
        switch (kind) {
            case 0 :
                return resolveAsync((NamedItem) p1, (NamedItem) p2, (Gd.a_2) p3);
            case 1 :
                List list = (List) p1;
                List list1 = (List) p2;
                Gd.a_2 continuation = (Gd.a_2) p3;
                ItemResolver resolver = new ItemResolver(repository, continuation, 1);
                resolver.left = list;
                resolver.right = list1;
                return resolver.invokeSuspend(Unit.INSTANCE);
            default:
                return resolveAsync((NamedItem) p1, (NamedItem) p2, (Gd.a_2) p3);
        }

    }

    @Override
    public final Object invokeSuspend(Object p1) {
        switch (kind) {
            case 0 : {
                Hd.a_2 suspended = Hd.a_2.COROUTINE_SUSPENDED;
                Cd.q_2.b(p1);
                Object first = (NamedItem) left;
                Object second = (NamedItem) right;
                // Kind 0 prefers left and converts right only when left is null; a null conversion
                // throws NoSuchElementException. For example, with left null and right converting
                // to X the result is X, while with left A the result is A and convertItem is not
                // called.
                if (first == null) {
                    first = repository.convertItem((NamedItem) second);
                    if (first == null) {
                        throw new NoSuchElementException("No item found");
                    }
                }
                return first;
            }
            case 1 : {
                Hd.a_2 suspended = Hd.a_2.COROUTINE_SUSPENDED;
                Cd.q_2.b(p1);
                List list = (List) left;
                List list1 = (List) right;
                Collection collection = (Collection) list;
                Iterable iterable = (Iterable) list1;
                ArrayList arraylist = new ArrayList();
                for (Object element : iterable) {
                    Object item = repository.convertItem((NamedItem) element);
                    // Elements whose conversion is null are dropped, so three elements in right
                    // with one null conversion yield two converted items.
                    if (item != null) {
                        arraylist.add(item);
                    }
                }
                repository.getClass();
                // The converted items go into withoutItems together with left, and Dd.L_2.g0 then
                // combines that result with left.
                List withoutItems = CombinedItemStore.withoutItems(arraylist, list);
                return Dd.L_2.g0(withoutItems, collection);
            }
            default:
                Hd.a_2 suspended = Hd.a_2.COROUTINE_SUSPENDED;
                Cd.q_2.b(p1);
                Object first = (NamedItem) left;
                Object second = (NamedItem) right;
                Object result = first;
                // Kind 2 is the lenient form of kind 0. A non-null left is returned, right is
                // converted only when left is null and right is not, and null comes back instead
                // of an exception.
                if (result == null) {
                    if (second != null) {
                        result = repository.convertItem((NamedItem) second);
                    } else {
                        result = null;
                    }
                }
                return result;
        }

    }

    public final Object resolveAsync(NamedItem p1, NamedItem p2, Gd.a_2 p3) {
        // Only kind 0 stays kind 0; any other kind builds a kind 2 resolver, so a kind 1 instance
        // that calls this resolves single items leniently.
        int kind = this.kind;
        CombinedItemStore itemStore = repository;
        switch (kind) {
            case 0 : {
                ItemResolver resolver = new ItemResolver(itemStore, p3, 0);
                resolver.left = p1;
                resolver.right = p2;
                return resolver.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                ItemResolver resolver = new ItemResolver(itemStore, p3, 2);
                resolver.left = p1;
                resolver.right = p2;
                return resolver.invokeSuspend(Unit.INSTANCE);
            }
        }
    }
}
