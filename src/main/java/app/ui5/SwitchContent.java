/*
 * Supplies three composable bodies built around one boolean state and its change callback, chosen
 * by kind. Kind 0 draws padded text from a string resource, in the primary content color and
 * action text style, with a remembered StateLambda as its click handler. Kind 1 and every other
 * kind draw the same MaterialSwitch, checked from checkedState, reporting through onCheckedChange
 * and colored from the theme. invoke only unboxes the mask and forwards it to Content.
 */
package app.ui5;

import app.anchored.MaterialCheckboxKt;
import app.anchored.SwitchColors;
import app.anchored.SwitchDefaults;
import app.channel2.TextComponent;
import app.functional.Modifier2;
import app.functional.ModifierCompanion;
import app.settings.screen.SettingsScreenKt;
import app.theme.Dimens;
import app.theme.LoopTheme;
import app.theme.ThemeTokens2;
import graphics.BrushHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import resources.StringResources;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposerEmpty;
import runtime.snapshot.ComposerImpl;
import runtime.snapshot.MutableState;

public final class SwitchContent implements Function2 {

    public final int kind;

    public final Function1 onCheckedChange;

    public final MutableState checkedState;

    /**
     * For kinds other than 0, checkedState must hold a Boolean: a null value throws
     * NullPointerException on unboxing, and another type throws ClassCastException.
     */
    public SwitchContent(Function1 onCheckedChange, MutableState checkedState, int kind) {
        this.kind = kind;
        this.onCheckedChange = onCheckedChange;
        this.checkedState = checkedState;
    }

    public final void Content(Composer composer, int i) {
        MutableState mutableState = this.checkedState;
        switch (this.kind) {
            case 0: {
                // Each branch returns early when the mask's low two bits are 2 and the composer is
                // skipping, as with mask 6. Masks 0, 1 or 3 always draw.
                if ((i & 3) == 2) {
                    ComposerImpl composerImpl2 = (ComposerImpl) composer;
                    if (composerImpl2.isSkipping()) {
                        composerImpl2.skipToGroupEnd();
                        return;
                    }
                }
                Modifier2 modifierPadding = androidx.compose.foundation.layout.a_2.v(ModifierCompanion.INSTANCE, Dimens.itemPadding);
                ComposerImpl composerImpl3 = (ComposerImpl) composer;
                composerImpl3.startReplaceableGroup(502363867);
                Function1 function12 = this.onCheckedChange;
                boolean zChanged = composerImpl3.changed(function12);
                Object rememberedValue = composerImpl3.rememberedValue();
                // The click lambda is rebuilt only when onCheckedChange changes or its slot is
                // empty. checkedState is captured at that point and is not compared.
                if (zChanged || rememberedValue == ComposerEmpty.INSTANCE) {
                    rememberedValue = new StateLambda(function12, mutableState, 1);
                    composerImpl3.updateRememberedValue(rememberedValue);
                }
                Function0 onClick = (Function0) rememberedValue;
                composerImpl3.endReplaceableGroup(false);
                // a_2.l receives the padded modifier, so the padding sits first in the chain, and
                // onClick is passed to it along with false and 7.
                Modifier2 modifierClickable = androidx.compose.foundation.a_2.l(modifierPadding, false, onClick, 7);
                // The label color comes from the color scheme's primary content color and the
                // style from the extra colors' actionTextStyle, both read through this composer on
                // each pass.
                TextComponent.Text(StringResources.stringResource(2131887233, composerImpl3), modifierClickable, ThemeTokens2.getColorScheme(composerImpl3).content.primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ThemeTokens2.getExtraColors(composerImpl3).actionTextStyle, composerImpl3, 0, 0, 65528);
                return;
            }
            case 1: {
                if ((i & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                float spacing = SettingsScreenKt.spacing;
                // The checked value is read again on every pass through this branch.
                // MaterialSwitch gets onCheckedChange directly, so a toggle goes straight to that
                // callback without passing through StateLambda.
                boolean booleanValue = ((Boolean) mutableState.getValue()).booleanValue();
                long j = BrushHolder.Unspecified;
                long j2 = ThemeTokens2.getColorScheme(composer).content.secondary;
                // The colors combine BrushHolder.Unspecified, the loop theme's primary content
                // color, the scheme's secondary content color and its outline, in that argument
                // order.
                SwitchColors x4Colors = SwitchDefaults.colors(j, LoopTheme.getLoopColors(composer).content.primary, j2, ThemeTokens2.getColorScheme(composer).outline, composer, 65484);
                MaterialCheckboxKt.MaterialSwitch(booleanValue, this.onCheckedChange, null, null, false, x4Colors, null, composer, 0, 92);
                return;
            }
            default: {
                if ((i & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                // Same as kind 1: any kind other than 0 or 1 draws the identical switch.
                float spacing = SettingsScreenKt.spacing;
                boolean booleanValue = ((Boolean) mutableState.getValue()).booleanValue();
                long j = BrushHolder.Unspecified;
                long j2 = ThemeTokens2.getColorScheme(composer).content.secondary;
                SwitchColors x4Colors = SwitchDefaults.colors(j, LoopTheme.getLoopColors(composer).content.primary, j2, ThemeTokens2.getColorScheme(composer).outline, composer, 65484);
                MaterialCheckboxKt.MaterialSwitch(booleanValue, this.onCheckedChange, null, null, false, x4Colors, null, composer, 0, 92);
                return;
            }
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Every kind casts the first argument to Composer and unboxes the second as a
                // Number before returning Unit.
                Content((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            case 1:
                Content((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            default:
                Content((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
        }
    }
}
