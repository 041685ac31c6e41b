/*
 * Suspend lambda with one Int argument that answers whether the value is at least three. invoke
 * builds a fresh copy through create, which unboxes the argument into notificationId, and then
 * runs invokeSuspend on that copy without suspending.
 */
package app.agenda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AtLeastThreePredicate extends Id.j_2 implements Function2 {
    public int notificationId;

    public AtLeastThreePredicate(int i, Gd.a_2 continuation2) {
        super(i, continuation2);
    }

    @Override
    public final Gd.a_2 create(Object obj, Gd.a_2 continuation2) {
        AtLeastThreePredicate atLeastThreePredicate = new AtLeastThreePredicate(2, continuation2);
        atLeastThreePredicate.notificationId = ((Number) obj).intValue();
        return atLeastThreePredicate;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = ((Number) obj).intValue();
        return ((AtLeastThreePredicate) create(Integer.valueOf(i), (Gd.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Cd.q_2.b(obj);
        // Example: 2 gives false and 3 gives true; the boxed Boolean is the lambda's result.
        return this.notificationId >= 3;
    }
}
