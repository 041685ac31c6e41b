/*
 * Stateless composable body, shared as one instance. If the composer lets it skip, it jumps past
 * its group. Otherwise it draws one ColoredBoxWithShape with the theme's divider thickness, whose
 * modifier is built from the ThemeTokens padding values and CategoryComposablesKt.Spacing.
 */
package app.ui.categories;

import app.functional.ModifierCompanion;
import app.theme.ThemeTokens;
import app.ui5.DividerComposables;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ButtonComposable implements Function2 {
    public static final ButtonComposable INSTANCE;
    
    static {
        INSTANCE = new ButtonComposable();
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ComposerImpl composerImpl;
        // Skips only when the low two flag bits equal 2 and the composer is skipping. A flag of 2
        // may skip, while 0, 1 or 3 always reach the drawing branch.
        if ((((Number)o2).intValue() & 0x3) == 0x2 && (composerImpl = (ComposerImpl)composer).skipping()) {
            composerImpl.skipToGroupEnd();
        }
        else {
            DividerComposables.ColoredBoxWithShape(androidx.compose.foundation.layout.d_2.g(androidx.compose.foundation.layout.a_2.z(ModifierCompanion.INSTANCE, ThemeTokens.horizontalPadding, ThemeTokens.verticalPadding, 0.0f, 0.0f, 12), CategoryComposablesKt.Spacing), ThemeTokens.dividerThickness, 0L, null, composer, 54, 12);
        }
        return Unit.INSTANCE;
    }
}
