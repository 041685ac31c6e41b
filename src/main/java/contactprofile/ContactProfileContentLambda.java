/*
 * Composable body that draws MessageUiKt.DefaultIcon, used as a stateless singleton through
 * INSTANCE.
 */
package contactprofile;

import runtime.snapshot.Composer;
import runtime.ComposerImpl;

import app.chat.ui2.MessageUiKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContactProfileContentLambda implements Function2 {
    /**
     * Has no fields, so the single shared instance can serve every composition.
     */
    public static final ContactProfileContentLambda INSTANCE = new ContactProfileContentLambda();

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
        // Reached whenever the skip check fails; DefaultIcon gets a null first argument, the
        // composer and two fixed ints.
        MessageUiKt.DefaultIcon(null, composer, 0, 1);
        return Unit.INSTANCE;
    }
}
