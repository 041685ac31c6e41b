/*
 * Bundles small updates to two l0_2 holders into one no-argument action chosen by kind. Most kinds
 * switch boolState off and valueState on; others set a string, toggle a Boolean, or dismiss a
 * balloon, so the type each holder must carry depends on kind.
 */
package app.ui.screens3;

import H0.l0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.chat.input.EmojiPickerContentKt;
import app.ui.loopInfo.LoopInfoComposablesKt;
import app.ui.nav.NavigationBarKt;
import accountsetup.OnboardingComposablesKt;
import app.settings.screen.SettingsScreenKt;
import app.compose3.TemplateDetailScreenKt;

public final class StateResetAction implements Function0 {
    public final int kind;
    public final l0_2 boolState;
    public final l0_2 valueState;

    public StateResetAction(int kind, l0_2 boolState, l0_2 valueState) {
        this.kind = kind;
        this.boolState = boolState;
        this.valueState = valueState;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        l0_2 valueState = this.valueState;
        l0_2 boolState = this.boolState;
        switch (kind) {
            case 0:
                // Kind 0 only ever raises valueState to TRUE, and only while boolState is false;
                // it never lowers it or touches boolState.
                if (!((Boolean) boolState.getValue()).booleanValue()) {
                    valueState.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            case 1:
                float largeSpacing = OnboardingComposablesKt.LargeSpacing;
                // Kind 1 uses both holders for nullable references: boolState is nulled first,
                // then any Cb.j_2 stored in valueState, which must also be a Cb.a_2, has c()
                // called on its balloon before valueState is cleared.
                boolState.setValue(null);
                Cb.j_2 balloonRef = (Cb.j_2) valueState.getValue();
                if (balloonRef != null) {
                    ((Cb.a_2) balloonRef).getBalloon().c();
                }
                valueState.setValue(null);
                return Unit.INSTANCE;
            case 2:
                boolState.setValue(Boolean.FALSE);
                valueState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                float f = EmojiPickerContentKt.SheetMaxHeight;
                boolState.setValue(Boolean.FALSE);
                // Kind 3 expects valueState to hold a String and resets it to the empty string.
                valueState.setValue("");
                return Unit.INSTANCE;
            case 4:
                float f2 = LoopInfoComposablesKt.DefaultCardSize;
                boolState.setValue(Boolean.FALSE);
                valueState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 5:
                float f3 = SettingsScreenKt.IconSize;
                boolState.setValue(Boolean.FALSE);
                valueState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 6:
                float f4 = TemplateDetailScreenKt.contentPadding;
                boolState.setValue(Boolean.FALSE);
                valueState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                T0.r_2 modifier = NavigationBarKt.barModifier;
                boolState.setValue(Boolean.FALSE);
                // The default branch, for 7 and any unlisted kind, flips valueState, which must
                // already hold a non-null Boolean or the cast and unboxing throw; TRUE becomes
                // FALSE and FALSE becomes TRUE.
                valueState.setValue(Boolean.valueOf(!((Boolean) valueState.getValue()).booleanValue()));
                return Unit.INSTANCE;
        }
    }
}
