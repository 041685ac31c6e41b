/*
 * Suspend lambda with one Int argument that answers whether it is at least two; invoke creates a
 * copy holding the value in I$0 and runs it at once.
 */
package app.agenda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AtLeastTwoPredicate extends Id.j_2 implements Function2 {
    public int I$0;

    public AtLeastTwoPredicate(int i, Gd.a_2 continuation2) {
        super(i, continuation2);
    }

    @Override
    public final Gd.a_2 create(Object obj, Gd.a_2 continuation2) {
        AtLeastTwoPredicate atLeastTwoPredicate = new AtLeastTwoPredicate(2, continuation2);
        atLeastTwoPredicate.I$0 = ((Number) obj).intValue();
        return atLeastTwoPredicate;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = ((Number) obj).intValue();
        return ((AtLeastTwoPredicate) create(Integer.valueOf(i), (Gd.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Cd.q_2.b(obj);
        // Example: 1 gives false and 2 gives true; negative values always give false.
        return this.I$0 >= 2;
    }
}
