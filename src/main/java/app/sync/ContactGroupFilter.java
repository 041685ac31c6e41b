/*
 * Filters a list of Feature entries down to those whose name is one of the given AgendaSource
 * groups, optionally keeping only enabled ones, and returns them ordered group by group. create
 * builds an instance that holds the list, and invoke runs it and returns the filtered list.
 */
package app.sync;

import java.util.ArrayList;
import java.util.List;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.model2.AgendaSource;
import app.model2.Feature;
import app.util.collections.CollectionUtils3;
import coroutines.SuspendLambda;
import results.ResultChecks;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContactGroupFilter extends SuspendLambda implements Function2 {
    public Object contacts;
    public final AgendaSource[] groups;
    public final boolean includeAll;

    public ContactGroupFilter(AgendaSource[] agendaSourceArr, boolean z, Continuation2 continuation2) {
        super(2, continuation2);
        this.groups = agendaSourceArr;
        this.includeAll = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ContactGroupFilter contactGroupFilter = (ContactGroupFilter) create((List) obj, (Continuation2) obj2);
        return contactGroupFilter.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        ContactGroupFilter contactGroupFilter = new ContactGroupFilter(this.groups, this.includeAll, continuation2);
        contactGroupFilter.contacts = obj;
        return contactGroupFilter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(obj);
        List list = (List) this.contacts;
        AgendaSource[] agendaSourceArr = this.groups;
        // One bucket per group in array order, flattened at the end, so the output is ordered by
        // group first and then by list order. Example: groups [B, A] with list [a1, b1, a2] give
        // [b1, a1, a2]. An empty groups array gives an empty list.
        ArrayList arrayList = new ArrayList(agendaSourceArr.length);
        for (AgendaSource agendaSource : agendaSourceArr) {
            Iterable iterable = (Iterable) list;
            ArrayList arrayList2 = new ArrayList();
            for (Object next : iterable) {
                Feature feature = (Feature) next;
                // With the flag set, only enabled entries of the group are kept.
                if (feature.name == agendaSource && (!this.includeAll || feature.enabled)) {
                    arrayList2.add(next);
                }
            }
            arrayList.add(arrayList2);
        }
        return CollectionUtils3.flatten(arrayList);
    }
}
