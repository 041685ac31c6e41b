/*
 * A stateless composable body that emits nothing; its only work is honouring a skip request from
 * the composer, and it always returns Unit.
 */
package app.ui5;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposerImpl;

public final class EmptyContent implements Function2 {
    public static final EmptyContent INSTANCE = new EmptyContent();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Low two mask bits equal to 2, as in 2 or 6, allow a skip when the composer is skipping;
        // masks such as 0 or 3 fall straight through to the return.
        if ((((Number) obj2).intValue() & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
