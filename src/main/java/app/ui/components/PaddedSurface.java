/*
 * Draws a box whose modifier gains padding, size and a colored background with a large rounded
 * shape, and lets the composer skip the work when neither input has changed.
 */
package app.ui.components;

import app.functional.Modifier2;
import app.theme.ConversationColors;
import app.theme.ThemeTokens2;
import app.theme.ThemeTokens3;
import app.ui5.TextLambda;
import app.ui.layout.BoxMeasurePolicy;

import runtime.snapshot.Composer;
import runtime.snapshot.ComposerEmpty;
import runtime.snapshot.ComposerImpl;
import runtime.snapshot.ObserverRecord;

public abstract class PaddedSurface {
    public static final float paddingDp = 5;
    public static final float sizeDp = 36;

    public static final void drawPaddedBox(int changed, int defaults, long color, Composer composer, Modifier2 modifier) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(2011018435);
        // Each parameter has a two-bit field: modifier uses 2 and 4, color 16 and 32, where 4 or
        // 32 means changed and 2 or 16 unchanged; defaults bit 1 or 2 means the modifier or color
        // is left to its default.
        int dirty = changed;
        if ((defaults & 1) != 0) {
            dirty |= 6;
        } else if ((changed & 6) == 0) {
            dirty |= composerImpl.changed(modifier) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            dirty |= ((defaults & 2) == 0 && composerImpl.changed(color)) ? 32 : 16;
        }
        // 19 keeps bit 1 and the two unchanged bits; for example 2 | 16 = 18 with bit 1 clear, so
        // when the composer is skipping the whole body is skipped.
        if ((dirty & 19) != 18 || !composerImpl.getSkipping()) {
            composerImpl.startDefaults();
            if ((changed & 1) == 0 || composerImpl.getDefaultsInvalid()) {
                if ((defaults & 1) != 0) {
                    modifier = ThemeTokens3.DefaultModifier;
                }
                if ((defaults & 2) != 0) {
                    ThemeTokens2.getShapeTokens(composerImpl).getClass();
                    color = ConversationColors.AccentGreen;
                }
            } else {
                composerImpl.skipToGroupEnd();
            }
            composerImpl.endDefaults();
            composerImpl.startReplaceGroup(-1045733467);
            // Uses | rather than || so both changed checks always run.
            boolean invalid = composerImpl.changed(modifier) | composerImpl.changed(color);
            Object remembered = composerImpl.rememberedValue();
            // Built on first composition, while the slot still holds the empty marker, and again
            // whenever the modifier or color changes. Other passes reuse the stored chain.
            if (invalid || remembered == ComposerEmpty.INSTANCE) {
                remembered = androidx.compose.foundation.a_2.f(androidx.compose.foundation.layout.d_2.q(androidx.compose.foundation.layout.a_2.x(modifier, 0.0F, ThemeTokens3.Dp8, 1), sizeDp, paddingDp), color, ThemeTokens3.CornerShapeLarge);
                composerImpl.updateRememberedValue(remembered);
            }
            Modifier2 modifier2 = (Modifier2) remembered;
            composerImpl.end(false);
            BoxMeasurePolicy.box(modifier2, composerImpl, 6);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // Non-null only when a restart scope exists; the lambda keeps the possibly defaulted
        // modifier and color with the original masks so this box can be redrawn later.
        ObserverRecord scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new TextLambda(modifier, color, changed, defaults);
        }
    }
}
