/*
 * Suspend lambda that maps a list of Feature objects to a list of their name values in the same
 * order. create stores the list on a fresh copy and invoke runs that copy at once.
 */
package app.agenda;

import app.model2.Feature;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ItemBodyCollector extends Id.j_2 implements Function2 {
    public Object L$0;

    public ItemBodyCollector(int i, Gd.a_2 continuation2) {
        super(i, continuation2);
    }

    @Override
    public final Gd.a_2 create(Object obj, Gd.a_2 continuation2) {
        ItemBodyCollector itemBodyCollector = new ItemBodyCollector(2, continuation2);
        itemBodyCollector.L$0 = obj;
        return itemBodyCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ItemBodyCollector) create((List) obj, (Gd.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Cd.q_2.b(obj);
        Iterable list = (Iterable) (List) this.L$0;
        Collection names = new ArrayList<>(Dd.C_2.p(list, 10));
        for (Feature feature : (Iterable<Feature>) list) {
            // Duplicate names are kept, and an empty input gives an empty list.
            names.add(feature.name);
        }
        return names;
    }
}
