/*
 * On each invoke, binds a fresh copy to the given receiver and runs it, which calls c() on the
 * receiver and then clears the receiver's field a.
 */
package app.theme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ClearStateAction extends Id.j_2 implements Function2 {
    public Object receiver;

    public ClearStateAction(int arity, Gd.a_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final Gd.a_2 create(Object obj, Gd.a_2 continuation) {
        // Copies always pass 2 to the superclass, whatever arity the first instance was built
        // with.
        ClearStateAction action = new ClearStateAction(2, continuation);
        action.receiver = obj;
        return action;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        return ((ClearStateAction) create((D2.b_2) preferences, (Gd.a_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Cd.q_2.b(obj);
        D2.b_2 preferences = (D2.b_2) receiver;
        // c() runs before a is cleared, so keep this order when editing.
        preferences.c();
        preferences.a.clear();
        return Unit.INSTANCE;
    }
}
