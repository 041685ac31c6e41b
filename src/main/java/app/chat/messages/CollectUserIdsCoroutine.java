/*
 * Maps a list of public user profiles to their ids. create stores the incoming list in a fresh
 * instance, and invoke casts it to ItemList before running invokeSuspend. invokeSuspend copies
 * each profile's id into a new list in the same order.
 */
package app.chat.messages;

import app.collections.ItemList;
import app.model2.PublicUserProfile;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CollectUserIdsCoroutine extends Id.j_2 implements Function2 {
    public Object items;

    public CollectUserIdsCoroutine(int value, Gd.a_2 continuation) {
        super(value, continuation);
    }

    @Override
    public final Gd.a_2 create(Object value, Gd.a_2 continuation) {
        CollectUserIdsCoroutine coroutine = new CollectUserIdsCoroutine(2, continuation);
        coroutine.items = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object value, Object value2) {
        return ((CollectUserIdsCoroutine) create((ItemList) value, (Gd.a_2) value2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        Hd.a_2 suspended = Hd.a_2.COROUTINE_SUSPENDED;
        Cd.q_2.b(value);
        List items = (ItemList) this.items;
        // The result is sized to the input up front. An empty input gives an empty list, and an
        // element that is not a PublicUserProfile makes the cast fail.
        Collection arrayList = new ArrayList(items.size());
        int size = items.size();
        for (int i = 0; i < size; i++) {
            arrayList.add(((PublicUserProfile) items.get(i)).id);
        }
        return arrayList;
    }
}
