/*
 * Holds a list of strings and, on each invoke, creates a copy bound to the supplied receiver and
 * runs it, passing Dd.L_2.A0 of the list to the receiver's e under onboardingInvitedContactsKey.
 */
package app.theme;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StoreListAction extends Id.j_2 implements Function2 {
    public final List<String> items;
    public Object receiver;

    public StoreListAction(List<String> list, Gd.a_2 continuation) {
        super(2, continuation);
        this.items = list;
    }

    @Override
    public final Gd.a_2 create(Object obj, Gd.a_2 continuation) {
        // Copies share the same list reference, so any change made to that list before a copy runs
        // is what gets converted and passed on.
        StoreListAction action = new StoreListAction(this.items, continuation);
        action.receiver = obj;
        return action;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        return ((StoreListAction) create((D2.b_2) preferences, (Gd.a_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Cd.q_2.b(obj);
        ((D2.b_2) receiver).e(PreferenceKeys.onboardingInvitedContactsKey, Dd.L_2.A0(this.items));
        return Unit.INSTANCE;
    }
}
