/*
 * Draws a message time row with a remembered, horizontally aligned modifier, using the end branch
 * for kind 0 and the start branch otherwise. Each branch opens a replace group and reuses the
 * modifier stored in the composer slot if one is there. It builds and stores a new one only when
 * the slot holds the EMPTY marker, then closes the group before drawing the row.
 */
package app.chat.ui2;

import androidx.compose.foundation.layout.HorizontalAlignElement;

import app.functional.Alignment;
import app.functional.AlignmentCompanion;
import app.functional.Modifier2;
import app.functional.ModifierCompanion;
import app.model2.MessageStatus2;
import app.theme.ThemeTokens3;
import runtime.internal.EmptyMarker;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposerEmpty;
import runtime.snapshot.ComposerImpl;

public final class AlignedLabel implements Function2 {
    /**
     * 0 picks the end branch in content, and any other value, including a negative one, picks the
     * start branch.
     */
    public final int kind;
    public final String text;
    public final MessageStatus2 status;

    public AlignedLabel(String text, MessageStatus2 status, int kind) {
        this.kind = kind;
        this.text = text;
        this.status = status;
    }

    public final void content(Composer composer, int i) {
        Alignment alignment = AlignmentCompanion.Horizontal;
        EmptyMarker empty = ComposerEmpty.EMPTY;
        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
        switch (this.kind) {
            case 0:
                // When the two low bits of the changed value equal 2 and the composer reports
                // skipping, the branch jumps to the group end and emits nothing. For example, i =
                // 6 (binary 110) qualifies and i = 7 does not.
                if ((i & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                ComposerImpl endComposer = (ComposerImpl) composer;
                // The replace group wraps only the remember step and is closed with endGroup
                // before the row is drawn, so MessageTimeRow runs outside it.
                endComposer.startReplaceGroup(-384012161);
                Object endModifierValue = endComposer.rememberedValue();
                // The EMPTY marker means nothing has been stored in this slot yet. The modifier is
                // built and saved only then, and later compositions read the stored value back.
                if (endModifierValue == empty) {
                    // Remembered modifier: end padding only, aligned horizontally
                    endModifierValue = androidx.compose.foundation.layout.a_2.z(modifierCompanion, 0.0F, 0.0F, ThemeTokens3.labelPadding, 0.0F, 11)
                            .then(new HorizontalAlignElement(alignment));
                    endComposer.updateRememberedValue(endModifierValue);
                }
                Modifier2 endModifier = (Modifier2) endModifierValue;
                endComposer.endGroup(false);
                // Both branches make this call the same way except for the modifier, so any change
                // to the row arguments must be made in both.
                MessageUiKt.MessageTimeRow(endModifier, this.text, 0L, this.status, endComposer, 6, 4);
                return;
            default:
                if ((i & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                ComposerImpl startComposer = (ComposerImpl) composer;
                startComposer.startReplaceGroup(-1800805377);
                Object startModifierValue = startComposer.rememberedValue();
                if (startModifierValue == empty) {
                    // Remembered modifier: start padding only, aligned horizontally
                    startModifierValue = androidx.compose.foundation.layout.a_2.z(modifierCompanion, ThemeTokens3.labelPadding, 0.0F, 0.0F, 0.0F, 14)
                            .then(new HorizontalAlignElement(alignment));
                    startComposer.updateRememberedValue(startModifierValue);
                }
                Modifier2 startModifier = (Modifier2) startModifierValue;
                startComposer.endGroup(false);
                MessageUiKt.MessageTimeRow(startModifier, this.text, 0L, this.status, startComposer, 6, 4);
                return;
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Both kinds go to content, which does the branching itself. The changed value must be a
        // Number and is converted to int.
        switch (this.kind) {
            case 0:
                content((Composer) composerArg, ((Number) changedArg).intValue());
                return Unit.INSTANCE;
            default:
                content((Composer) composerArg, ((Number) changedArg).intValue());
                return Unit.INSTANCE;
        }
    }
}
