/*
 * Supplies composable content that, unless skipping is allowed, makes one call to a_2.a whose
 * content slot is a keyed composable lambda built around BoxConstraintsContent, which receives the
 * enabled flag, the start and end values and the content provider unchanged.
 */
package app.ui5;

import app.compose.ComposableLambdas;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposerImpl;

public final class ComposableContentLambda implements Function2 {
    public final boolean enabled;
    public final long startValue;
    public final long endValue;
    public final ContentProvider2 contentState;

    public ComposableContentLambda(boolean enabled, long startValue, long endValue, ContentProvider2 contentState) {
        this.enabled = enabled;
        this.startValue = startValue;
        this.endValue = endValue;
        this.contentState = contentState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ComposerImpl composerImpl;
        // Skips only when bit 0 of the changed mask is clear, bit 1 is set and the composer
        // reports it can skip. The cast to ComposerImpl happens only after the bit test passes.
        if ((((Number) changedArg).intValue() & 0x3) == 0x2 && (composerImpl = (ComposerImpl) composer).skipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            long endValue = this.endValue;
            ContentProvider2 contentState = this.contentState;
            boolean enabled = this.enabled;
            long startValue = this.startValue;
            androidx.compose.foundation.layout.a_2.a(null, null, false, ComposableLambdas.composableLambda(-777820566, new BoxConstraintsContent(enabled, startValue, endValue, contentState), composer), composer, 0xc00, 0x7);
        }
        return Unit.INSTANCE;
    }
}
