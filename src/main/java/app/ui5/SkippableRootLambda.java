/*
 * Shared stateless content lambda that renders LoadingIndicatorKt.animatedProgressBar with null
 * and zero arguments unless the Composer lets it skip.
 */
package app.ui5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SkippableRootLambda implements Function2 {
    public static final SkippableRootLambda INSTANCE = new SkippableRootLambda();

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer currentComposer = (Composer) composer;
        // It skips only when the low bits of changed are 2 and the composer reports skipping.
        // changed 0, or changed 2 on a non-skipping composer, still draws the bar.
        if ((((Number) changed).intValue() & 3) != 2 || !((ComposerImpl) currentComposer).getSkipping()) {
            LoadingIndicatorKt.animatedProgressBar(null, 0.0f, 0L, 0L, 0.0f, 0, null, null, currentComposer, 0, 255);
        } else {
            ((ComposerImpl) currentComposer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
