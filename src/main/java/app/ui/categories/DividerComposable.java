/*
 * Shared composable body that, unless skipped, draws a PaddedContainer with width
 * CategoryDimens.IndicatorWidth, the theme accent colour and the default stroke style. Its
 * modifier is built from IndicatorOffset inside a replaceable group and kept in the composer's
 * remembered slot, so recompositions reuse the same object.
 */
package app.ui.categories;

import app.functional.Modifier;
import app.functional.ModifierCompanion;
import app.theme.AppTheme;
import app.theme.StrokeStyles;
import app.ui5.PaddedContainer;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposerEmpty;
import runtime.snapshot.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DividerComposable implements Function2 {
    public static final DividerComposable INSTANCE = new DividerComposable();
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ComposerImpl composerImpl;
        // Same skip rule as the other bodies: the low two flag bits equal 2 and the composer is
        // skipping.
        if ((((Number)o2).intValue() & 0x3) == 0x2 && (composerImpl = (ComposerImpl)composer).skipping()) {
            composerImpl.skipToGroupEnd();
        }
        else {
            final ComposerImpl impl = (ComposerImpl)composer;
            // The start and end of this group bracket the remembered slot, and they must stay
            // paired so slot positions match on every pass.
            impl.startReplaceableGroup(1688421171);
            Object remembered = impl.rememberedValue();
            // The offset modifier is created once and remembered.
            if (remembered == ComposerEmpty.INSTANCE) {
                final Modifier modifier = ModifierCompanion.INSTANCE;
                final float offset = CategoryDimens.IndicatorOffset;
                // The offset goes in negated, then as is; an IndicatorOffset of 4 gives -4 and 4.
                remembered = androidx.compose.foundation.layout.a_2.s(modifier, -offset, offset);
                impl.updateRememberedValue(remembered);
            }
            final Modifier then = (Modifier)remembered;
            impl.endReplaceableGroup(false);
            final float width = CategoryDimens.IndicatorWidth;
            final long color = AppTheme.colors(impl).accent;
            AppTheme.dimensions(impl).getClass();
            PaddedContainer.paddedContainer(then, width, null, null, color, 0.0f, StrokeStyles.DEFAULT, null, impl, 54, 172);
        }
        return Unit.INSTANCE;
    }
}
