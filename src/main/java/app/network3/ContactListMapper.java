/*
 * Suspend lambda that turns a list of Feature objects into a new list of their name values, in the
 * same order. It never suspends and returns the new list directly.
 */
package app.network3;

import Cd.q_2;

import Dd.C_2;

import app.model2.Feature;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContactListMapper extends Id.j_2 implements Function2 {
    public Object L$0;

    public ContactListMapper(int i, Gd.a_2 continuation2) {
        super(i, continuation2);
    }

    @Override
    public final Gd.a_2 create(Object obj, Gd.a_2 continuation) {
        // A fresh instance is made for each call with arity 2, and the list argument is stored for
        // invokeSuspend.
        ContactListMapper contactListMapper = new ContactListMapper(2, continuation);
        contactListMapper.L$0 = obj;
        return contactListMapper;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ContactListMapper) create((List) obj, (Gd.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Hd.a_2 coroutineSingletons = Hd.a_2.COROUTINE_SUSPENDED;
        q_2.b(obj);
        List list = (List) this.L$0;
        Iterable iterable = list;
        Collection arrayList = new ArrayList(C_2.p(iterable, 10));
        // An empty input gives an empty list. A null element throws NullPointerException when its
        // name is read.
        for (Feature feature : (Iterable<Feature>) iterable) {
            arrayList.add(feature.name);
        }
        return arrayList;
    }
}
