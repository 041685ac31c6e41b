/*
 * The invoke method unboxes the changed mask and hands it, together with the composer, to
 * renderContent, which switches on kind again to choose what to draw. Each branch first applies
 * the same skip check and then draws using only the captured onClick and enabled values, so one
 * click handler and one enabled flag drive whichever variant is shown. The button and text
 * variants take their label from the same string resource.
 */
package app.settings.screen;

import runtime.snapshot.Composer;
import runtime.snapshot.ComposerImpl;

import app.functional.ModifierCompanion;
import app.functional.Modifier2;

import app.theme.AppTheme;
import app.theme.ThemeTokens3;

import app.channel2.TextComponent;

import app.ui.util2.AccountSetupWizardKt;

import app.nav.ComposeErrors;

import app.spacing.Padding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.resources.StringResources;

/**
 * Composable body with three variants selected by {@code kind}: 0 renders a button, 1 renders clickable text
 * colored by the enabled flag, any other value delegates to a shared composable.
 */
public final class AccountDetailsSection implements Function2 {
    /**
     * Fixed at construction; every value other than 0 and 1 takes the default branch of
     * renderContent.
     */
    public final int kind;
    public final boolean enabled;
    public final Function0 onClick;

    public AccountDetailsSection(int kind, Function0 onClick, boolean enabled) {
        this.kind = kind;
        this.enabled = enabled;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // All arms forward the same way; renderContent makes the actual choice by kind.
        switch (this.kind){
            case 0 -> {
                renderContent((Composer) composerArg, ((Number) changedArg).intValue());
                return Unit.INSTANCE;
            }
            case 1 -> {
                renderContent((Composer) composerArg, ((Number) changedArg).intValue());
                return Unit.INSTANCE;
            }
            default -> {
                renderContent((Composer) composerArg, ((Number) changedArg).intValue());
                return Unit.INSTANCE;
            }
        }
    }

    public final void renderContent(Composer composer, int changedFlags) {
        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
        Function0 onClick = this.onClick;
        int kind = this.kind;
        boolean enabled = this.enabled;
        switch (kind) {
            case 0:
                {
                    // Skip check: the method returns early only when the low two bits are 2 (for
                    // example mask 6) and the composer is skipping. Masks 0, 1 and 3 always draw.
                    if ((changedFlags & 3) == 2) {
                        ComposerImpl composerImpl = (ComposerImpl) composer;
                        if (composerImpl.isSkipping()) {
                            composerImpl.skipToGroupEnd();
                            return;
                        }
                    }
                    // The same dp16 value fills the first and third Padding arguments, and
                    // verticalPadding fills the second and fourth.
                    float horizontalPadding = ThemeTokens3.dp16;
                    Modifier2 modifier = androidx.compose.foundation.layout.a_2.z(modifierCompanion, 0.0F, 0.0F, horizontalPadding, 0.0F, 11);
                    String label = StringResources.stringResource(2131887207, composer);
                    float verticalPadding = ThemeTokens3.verticalPadding;
                    // enabled and onClick are passed straight to ActionButton. The three trailing
                    // integers are ActionButton's masks and are left as given.
                    AccountSetupWizardKt.ActionButton(modifier, label, 0L, 0L, 0L, 0L, null, 0.0F, null, new Padding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding), null, null, this.enabled, false, null, this.onClick, composer, 805306374, 0, 28156);
                    return;
                }
            case 1:
                {
                    if ((changedFlags & 3) == 2) {
                        ComposerImpl composerImpl = (ComposerImpl) composer;
                        if (composerImpl.isSkipping()) {
                            composerImpl.skipToGroupEnd();
                            return;
                        }
                    }
                    // Here enabled and onClick go into the modifier chain rather than the Text
                    // call, so this variant's click handling sits on the modifier.
                    Modifier2 modifier = androidx.compose.foundation.layout.a_2.v(androidx.compose.foundation.a_2.l(androidx.compose.ui.draw.a_2.b(androidx.compose.foundation.layout.a_2.z(modifierCompanion,
                            0.0F, 0.0F, ThemeTokens3.dp16, 0.0F, 11), ThemeTokens3.roundedShape), enabled, onClick, 6), ThemeTokens3.rowPadding);
                    String label = StringResources.stringResource(2131887207, composer);
                    long color;
                    // Each color branch opens its own replace group with a distinct key, so the
                    // enabled and disabled paths keep separate slots. Enabled uses the accent
                    // primary color; disabled uses the content disabled color.
                    if (enabled) {
                        ComposerImpl composerImpl = (ComposerImpl) composer;
                        composerImpl.startReplaceGroup(482022772);
                        color = AppTheme.colors(composerImpl).accent.primary;
                        composerImpl.endGroup(false);
                    } else {
                        if (enabled) {
                            throw ComposeErrors.unexpectedBranch((ComposerImpl) composer, 482020561, false);
                        }
                        ComposerImpl composerImpl = (ComposerImpl) composer;
                        composerImpl.startReplaceGroup(482024662);
                        color = AppTheme.colors(composerImpl).content.disabled;
                        composerImpl.endGroup(false);
                    }
                    // Text receives the label, the chosen modifier and color, and the body
                    // typography; the other arguments are zero or null.
                    TextComponent.Text(label, modifier, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTheme.typography(composer).body, composer,
                            0, 0, 65528);
                    return;
                }
            default:
                // The default branch uses the same skip rule as the other two before it draws
                // anything.
                if ((changedFlags & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                // Only onClick and enabled are forwarded here, along with the composer and 0 as
                // the first argument.
                com.bumptech.glide.e_2.c(0, composer, onClick, enabled);
                return;
        }
    }
}
