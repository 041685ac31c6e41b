/*
 * Draws a badge: DrawBadge resolves defaults for the size f, content color j and border color j2,
 * builds a sized modifier with the theme fill and a j2 border, and derives an offset from f,
 * caching both in the composer. It gives ButtonBar.showBadge a BadgeCount content lambda and a
 * flag that is true only when num is positive or z is true. Last, it registers a restart block
 * that holds the resolved arguments.
 */
package app.chat.ui2;

import app.dispatch3.CompositionLocals;
import app.functional.Modifier2;
import app.functional.ModifierCompanion;
import app.theme.ColorPalette3;
import app.theme.ThemeTokens2;
import app.theme.ThemeTokens3;
import app.ui5.OptionalComposableCall;
import brushes.BrushDefaults;
import brushes.BrushLike;
import buttons.ButtonBar;
import lambdas.ComposableLambdas;
import markers.EmptyMarker;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposerEmpty;
import runtime.snapshot.ComposerImpl;
import runtime.snapshot.ObserverRecord;
import unit.Density;
import unit.PackedSize;

public abstract class BadgeKt {

    /**
     * Built once when the class loads, from the modifier companion and ThemeTokens3.dp2.
     */
    public static final Modifier2 paddingModifier = androidx.compose.foundation.layout.a_2.x(ModifierCompanion.instance, ThemeTokens3.dp2, 0.0f, 2);

    public static final void DrawBadge(Modifier2 modifier, float f, Integer num, boolean z, long j, long j2, Composer composer, int i, int i2) {
        int iChanged;
        ComposerImpl composerImpl = (ComposerImpl)composer;
        composerImpl.startRestartGroup(173291298);
        // Bit 0 of i2 means modifier was omitted, recorded as static (6); each parameter owns a
        // field in iChanged (modifier 6, f 48, num 384, z 3072, j 24576, j2 196608), the higher
        // bit meaning changed and the lower meaning same, and fields the caller already set are
        // kept.
        int iDefaultsInvalid = i2 & 1;
        if(iDefaultsInvalid != 0) iChanged = i | 6;
        else if((i & 6) == 0) iChanged = (composerImpl.changed(modifier) ? 4 : 2) | i;
        else iChanged = i;
        if((i2 & 2) != 0) iChanged |= 48;
        else if((i & 48) == 0) iChanged |= composerImpl.changed(f) ? 32 : 16;
        if((i2 & 4) != 0) iChanged |= 384;
        else if((i & 384) == 0) iChanged |= composerImpl.changed(num) ? 256 : 128;
        if((i2 & 8) != 0) iChanged |= 3072;
        else if((i & 3072) == 0) iChanged |= composerImpl.changed(z) ? 2048 : 1024;
        if((i & 24576) == 0) iChanged |= ((i2 & 16) != 0 || !composerImpl.changed(j)) ? 8192 : 16384;
        if((i & 196608) == 0) iChanged |= ((i2 & 32) != 0 || !composerImpl.changed(j2)) ? 65536 : 131072;
        Modifier2 modifier2;
        // Skips only when bit 0 is clear and every field has its same bit set; if f changed its
        // field is 32, the value-16 bit is clear, and the body runs.
        if((74899 & iChanged) == 74898 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            modifier2 = modifier;
        } else {
            composerImpl.startDefaults();
            ModifierCompanion modifierCompanion = ModifierCompanion.instance;
            // With bit 0 of i set and defaults still valid, the passed values stand, and -57345
            // and -458753 clear the j and j2 fields of defaulted colors so their change state
            // becomes unknown.
            if((i & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                if((i2 & 16) != 0) iChanged &= -57345;
                if((i2 & 32) != 0) iChanged &= -458753;
                modifier2 = modifier;
            } else {
                modifier2 = iDefaultsInvalid != 0 ? modifierCompanion : modifier;
                // An omitted f takes MessageUiKt.LargePadding; omitted colors come from the
                // theme's color scheme and palette.
                if((i2 & 2) != 0) f = MessageUiKt.LargePadding;
                if((i2 & 16) != 0) {
                    j = ThemeTokens2.getColorScheme(composerImpl).content.color;
                    iChanged &= -57345;
                }
                if((i2 & 32) != 0) {
                    ThemeTokens2.getPalette(composerImpl);
                    j2 = ColorPalette3.accent1;
                    iChanged &= -458753;
                }
            }
            composerImpl.endDefaults();
            long colorSurface = ThemeTokens2.getColorScheme(composerImpl).fill;
            composerImpl.startReplaceableGroup(-1031286287);
            // An unknown j2 field (0) gives 0 ^ 196608 = 196608 > 131072, so changed(j2) decides;
            // a same field (65536) gives 131072 and skips that call; a changed field (131072)
            // forces a rebuild directly.
            boolean borderChanged = ((458752 & iChanged ^ 196608) > 131072 && composerImpl.changed(j2)) || (iChanged & 196608) == 131072;
            int sizeChanged = iChanged & 112;
            boolean modifierInvalid = borderChanged | sizeChanged == 32;
            Object data = composerImpl.rememberedValue();
            EmptyMarker emptyMarker = ComposerEmpty.Empty;
            // The modifier is rebuilt only when f or j2 changed, or on first use when the slot
            // still holds the empty marker.
            if(modifierInvalid || data == emptyMarker) {
                Modifier2 sizedModifier = androidx.compose.foundation.layout.d_2.v(androidx.compose.foundation.layout.d_2.g(modifierCompanion, f), f, 0.0f, 2);
                BrushLike brush = BrushDefaults.defaultBrush;
                data = androidx.compose.foundation.a_2.f(androidx.compose.foundation.layout.a_2.v(androidx.compose.foundation.a_2.f(sizedModifier, colorSurface, brush), 1), j2, brush);
                composerImpl.updateRememberedValue(data);
            }
            Modifier2 modifier4 = (Modifier2)data;
            composerImpl.endReplaceableGroup(false);
            Density density = (Density)composerImpl.consume(CompositionLocals.localDensity);
            composerImpl.startReplaceableGroup(-1031270614);
            // Keyed on f alone; the offset uses half the width of f converted through the current
            // density.
            boolean offsetInvalid = sizeChanged == 32;
            Object data2 = composerImpl.rememberedValue();
            if(offsetInvalid || data2 == emptyMarker) {
                long packedSize = density.toPackedSize(f);
                com.facebook.imagepipeline.nativecode.c_2.u(packedSize);
                long jPackFloatBits = com.facebook.imagepipeline.nativecode.c_2.V(PackedSize.widthOf(packedSize) / 2, packedSize & 0xff00000000L);
                data2 = new PackedSize(jPackFloatBits);
                composerImpl.updateRememberedValue(data2);
            }
            long packedOffset = ((PackedSize)data2).packedValue;
            composerImpl.endReplaceableGroup(false);
            // num = 3 or z = true makes the flag true; num = 0 or null with z = false makes it
            // false.
            ButtonBar.showBadge(modifier2, (num != null && num.intValue() > 0) || z, 0, null, ComposableLambdas.composableLambda(1584708230, new BadgeCount(modifier4, num, j, packedOffset), composerImpl), composerImpl, (iChanged & 14) | 24576, 12);
        }
        // When a restart scope exists, its block replays DrawBadge with the resolved size and
        // colors and the original flag words.
        ObserverRecord scopeEndRestartGroup = composerImpl.endRestartGroup();
        if(scopeEndRestartGroup != null) {
            scopeEndRestartGroup.block = new OptionalComposableCall(modifier2, f, num, z, j, j2, i, i2);
        }
    }
}
