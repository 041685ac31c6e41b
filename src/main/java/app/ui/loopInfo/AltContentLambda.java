/*
 * Stateless callback shared through INSTANCE: given a composer and boxed change bits, it either
 * skips its group when skipping is allowed or draws DefaultIcon, and it returns Unit either way.
 */
package app.ui.loopInfo;

import app.chat.ui2.MessageUiKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AltContentLambda implements Function2 {
    public static final AltContentLambda INSTANCE = new AltContentLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        H0.o_2 composer = (H0.o_2) composerArg;
        H0.s_2 composerImpl;
        // Skip the group when nothing changed and the composer allows skipping
        if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (H0.s_2) composer).I()) {
            composerImpl.Y();
        } else {
            // The trailing 1 marks the first, null argument as defaulted under the Compose calling
            // convention.
            MessageUiKt.DefaultIcon(null, composer, 0, 1);
        }
        return Unit.INSTANCE;
    }
}
