/*
 * Holds one notification id and, on each invoke, creates a copy bound to the given receiver and
 * runs it at once. The run takes the set found under visibleNotificationIdsKey, copies it, adds
 * the id and writes the copy back under the same key.
 */
package app.theme;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AddToSetAction3 extends Id.j_2 implements Function2 {
    public final String notificationId;
    public Object receiver;

    public AddToSetAction3(String str, Gd.a_2 continuation) {
        super(2, continuation);
        this.notificationId = str;
    }

    @Override
    public final Gd.a_2 create(Object obj, Gd.a_2 continuation) {
        // Each copy keeps the same notificationId and only the receiver differs, so one action can
        // be applied to many receivers without sharing state.
        AddToSetAction3 action = new AddToSetAction3(this.notificationId, continuation);
        action.receiver = obj;
        return action;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        return ((AddToSetAction3) create((D2.b_2) preferences, (Gd.a_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Cd.q_2.b(obj);
        D2.b_2 preferences = (D2.b_2) receiver;
        D2.e_2 key = PreferenceKeys.visibleNotificationIdsKey;
        Set current = (Set) preferences.b(key);
        // When nothing is stored under the key, Dd.P_2.a is used instead, so z0 never receives
        // null.
        Set mutableSet = Dd.L_2.z0((Iterable) (current == null ? Dd.P_2.a : current));
        // Adding an id that is already present leaves the set unchanged, so repeated calls with
        // the same id add no duplicates.
        mutableSet.add(this.notificationId);
        preferences.e(key, mutableSet);
        return Unit.INSTANCE;
    }
}
