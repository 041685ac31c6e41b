/*
 * Shared composable body that draws nothing. Its only action is to skip to the group end when the
 * low two flag bits equal 2 and the composer is skipping, and in every case it returns Unit.
 */
package app.ui.categories;

import runtime.snapshot.Composer;
import runtime.snapshot.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EmptyComposable implements Function2 {
    public static final EmptyComposable INSTANCE;
    
    static {
        INSTANCE = new EmptyComposable();
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        if ((((Number)o2).intValue() & 0x3) == 0x2) {
            final ComposerImpl composerImpl = (ComposerImpl)composer;
            if (composerImpl.skipping()) {
                composerImpl.skipToGroupEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
