/*
 * Takes a Number and returns it as an Integer. create stores its long value in result on a new
 * arity-2 instance, and invokeSuspend boxes that value after narrowing it to int.
 */
package app.flow;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DelayValueSuspendLambda extends Id.j_2 implements Function2 {
    public long result;

    @Override
    public final Object invoke(Object l, Object continuation2) {
        // Any Number subtype is accepted here; an Integer 5, for example, is stored as 5L.
        long longValue = ((Number) l).longValue();
        Gd.a_2 continuation = (Gd.a_2) continuation2;
        return ((DelayValueSuspendLambda) create(Long.valueOf(longValue), continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public DelayValueSuspendLambda(int arity, Gd.a_2 continuation2) {
        super(arity, continuation2);
    }

    @Override
    public final Gd.a_2 create(Object obj, Gd.a_2 continuation2) {
        DelayValueSuspendLambda delayValueSuspendLambda = new DelayValueSuspendLambda(2, continuation2);
        delayValueSuspendLambda.result = ((Number) obj).longValue();
        return delayValueSuspendLambda;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        Cd.q_2.b(p1);
        // The int cast keeps only the low 32 bits: 4294967297L gives 1, and 2147483648L gives
        // -2147483648.
        return new Integer((int) this.result);
    }
}
