/*
 * A stateless shared function that draws nothing: given a composer and an integer flag, it only
 * calls Y() when the flag's low two bits equal 2 and I() returns true.
 */
package app.chat.message;

import H0.o_2;
import H0.s_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableEmptyLambda implements Function2 {

    public static final ComposableEmptyLambda INSTANCE = new ComposableEmptyLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        if ((((Number) obj2).intValue() & 3) == 2) {
            s_2 composerImpl = (s_2) composer;
            if (composerImpl.I()) {
                composerImpl.Y();
            }
        }
        return Unit.INSTANCE;
    }
}
