/*
 * Shared, stateless content lambda with no visible output; invoke only lets a skipping Composer
 * jump to the end of its group.
 */
package app.ui5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SkippableLambda implements Function2 {
    public static final SkippableLambda INSTANCE = new SkippableLambda();

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer currentComposer = (Composer) composer;
        // changed & 3 must be exactly 2 before the composer is even asked. For example, changed 10
        // gives 2 and is checked, while changed 1 gives 1 and is not.
        if ((((Number) changed).intValue() & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) currentComposer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
