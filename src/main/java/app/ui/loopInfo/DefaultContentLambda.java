/*
 * Stateless shared callback that skips its group when allowed and otherwise draws DefaultIcon,
 * always returning Unit.
 */
package app.ui.loopInfo;

import app.chat.ui2.MessageUiKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DefaultContentLambda implements Function2 {
    public static final DefaultContentLambda INSTANCE = new DefaultContentLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        H0.o_2 composer = (H0.o_2) composerArg;
        H0.s_2 composerImpl;
        // Skip the group when nothing changed and the composer allows skipping
        if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (H0.s_2) composer).I()) {
            composerImpl.Y();
        } else {
            // The null first argument plus the trailing 1 rely on the default mask so that
            // DefaultIcon fills in its first parameter.
            MessageUiKt.DefaultIcon(null, composer, 0, 1);
        }
        return Unit.INSTANCE;
    }
}
