/*
 * Composable body that draws MessageUiKt.ActionIcon, used as a stateless singleton through
 * INSTANCE.
 */
package app.workhours;

import runtime.snapshot.Composer;
import runtime.ComposerImpl;

import app.chat.ui2.MessageUiKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MediaScreenContentLambda implements Function2 {
    /**
     * Holds no state, so one shared instance serves every composition.
     */
    public static final MediaScreenContentLambda INSTANCE = new MediaScreenContentLambda();

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skips the content when nothing changed and the composer allows skipping
        if ((((Number) obj2).intValue() & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        // Reached when the flag check or the skipping check fails; ActionIcon gets a null first
        // argument and the composer.
        MessageUiKt.ActionIcon(null, composer, 0, 1);
        return Unit.INSTANCE;
    }
}
