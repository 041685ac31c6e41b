/*
 * Stateless content lambda shared through INSTANCE that draws nothing; its only work is letting
 * the Composer skip the group when allowed.
 */
package app.ui5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SkippableBoxLambda implements Function2 {
    public static final SkippableBoxLambda INSTANCE = new SkippableBoxLambda();

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer currentComposer = (Composer) composer;
        // Skipping needs the low two bits of changed to equal 2 and the composer to report
        // skipping. A changed of 6 qualifies; 7 does not.
        if ((((Number) changed).intValue() & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) currentComposer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
