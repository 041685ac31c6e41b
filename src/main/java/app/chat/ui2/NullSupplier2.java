/*
 * A single shared, stateless Function0 whose invoke returns null on every call.
 */
package app.chat.ui2;

import kotlin.jvm.functions.Function0;

public final class NullSupplier2 implements Function0 {
    public static final NullSupplier2 INSTANCE = new NullSupplier2();

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return null;
    }
}
