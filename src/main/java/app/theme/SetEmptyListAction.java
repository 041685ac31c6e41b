/*
 * On each invoke, binds a fresh copy to the given receiver and runs it, passing Dd.P_2.a to the
 * receiver's e under cancelledNotificationIdsKey. This is the same value AddToSetAction3 falls
 * back on when nothing is stored under its key.
 */
package app.theme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SetEmptyListAction extends Id.j_2 implements Function2 {
    public Object receiver;

    public SetEmptyListAction(int arity, Gd.a_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final Gd.a_2 create(Object obj, Gd.a_2 continuation) {
        // Copies always use 2, whatever arity the first instance was given.
        SetEmptyListAction action = new SetEmptyListAction(2, continuation);
        action.receiver = obj;
        return action;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        return ((SetEmptyListAction) create((D2.b_2) preferences, (Gd.a_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Cd.q_2.b(obj);
        ((D2.b_2) receiver).e(PreferenceKeys.cancelledNotificationIdsKey, Dd.P_2.a);
        return Unit.INSTANCE;
    }
}
