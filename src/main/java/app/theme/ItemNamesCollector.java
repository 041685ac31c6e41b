/*
 * Maps a list of PublicUserProfile values to their phone numbers, formatted by the owning
 * ContactLookupStore's phoneNumberFormatter, and keeps only the non-null results in list order.
 * invoke makes a fresh copy through create, which stores the list in items, then runs
 * invokeSuspend on that copy. The body returns straight away without suspending.
 */
package app.theme;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.model2.PublicUserProfile;
import coroutines.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ItemNamesCollector extends SuspendLambda implements Function2 {
    /**
     * Set only by create, and holds the input list that invokeSuspend reads.
     */
    public Object items;
    public final /* synthetic */ ContactLookupStore owner;

    public ItemNamesCollector(ContactLookupStore contactLookupStore, Continuation2 continuation) {
        super(2, continuation);
        this.owner = contactLookupStore;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        ItemNamesCollector itemNamesCollector = new ItemNamesCollector(this.owner, continuation);
        itemNamesCollector.items = obj;
        return itemNamesCollector;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ItemNamesCollector itemNamesCollector = (ItemNamesCollector) create((List) obj, (Continuation2) obj2);
        return itemNamesCollector.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if this was resumed with a failed result, before the list is read.
        ResultKt.throwOnFailure(obj);
        List list = (List) this.items;
        Collection arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            String formatAsStoredPhoneNumber = this.owner.phoneNumberFormatter.format(((PublicUserProfile) it.next()).phoneNumber);
            // A null from the formatter drops that profile. Three profiles with one unformattable
            // number give a two-element list, and an empty input gives an empty list.
            if (formatAsStoredPhoneNumber != null) {
                arrayList.add(formatAsStoredPhoneNumber);
            }
        }
        return arrayList;
    }
}
