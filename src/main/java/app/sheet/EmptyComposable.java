/*
 * Composable body that draws nothing. When the low two bits of the flags equal 2 and I() returns
 * true it calls Y(), and it always returns Unit.
 */
package app.sheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EmptyComposable implements Function2 {
    /**
     * Single shared instance, wrapped once by PlaceholderComposables.
     */
    public static final EmptyComposable INSTANCE = new EmptyComposable();

    @Override
    public final Object invoke(Object o1, Object o2) {
        H0.o_2 composer = (H0.o_2) o1;
        int i = ((Number) o2).intValue();
        if ((i & 3) == 2) {
            H0.s_2 composerImpl = (H0.s_2) composer;
            if (composerImpl.I()) {
                composerImpl.Y();
            }
        }
        return Unit.INSTANCE;
    }
}
