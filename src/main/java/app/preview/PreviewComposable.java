/*
 * Composable lambda that forwards a stored modifier, label, index and flags to one of six
 * composable functions chosen by kind. The composer comes in as the first argument, and the
 * second, an Integer, is only checked for null. Each branch sets bit 1 on the stored flags and
 * passes the result through ComposeUtils.updateChangedFlags.
 */
package app.preview;

import runtime.snapshot.Composer;

import runtime.snapshot.ComposeUtils;

import app.functional.Modifier2;

import app.compose.InviteContactsContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.swipe2.TaskComposablesKt;

import messages.MessageUtils;

import app.ui.util2.AccountSetupWizardKt;

import app.contacts.ContactListKt;

import screens.ComposeScreensKt;

public final class PreviewComposable implements Function2 {
    public final int kind;
    public final Modifier2 state;
    public final String label;
    public final int flags;
    public final int index;

    public PreviewComposable(Modifier2 state, String label, int flags, int index, int kind) {
        this.kind = kind;
        this.state = state;
        this.label = label;
        this.flags = flags;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        String label = this.label;
        Modifier2 state = this.state;
        int index = this.index;
        int flags = this.flags;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Kinds 0 to 4 each pick a fixed target; every other kind, negative values included, falls
        // to the default branch.
        switch (kind) {
            case 0:
                // Every branch passes its arguments in the same order (flags, index, composer,
                // modifier, label), so all six targets must share this signature.
                AccountSetupWizardKt.truncatedLabel(ComposeUtils.updateChangedFlags(flags | 1), index, composer, state, label);
                return Unit.INSTANCE;
            case 1:
                ComposeScreensKt.UserNameText(ComposeUtils.updateChangedFlags(flags | 1), index, composer, state, label);
                return Unit.INSTANCE;
            case 2:
                InviteContactsContent.AvatarImage(ComposeUtils.updateChangedFlags(flags | 1), index, composer, state, label);
                return Unit.INSTANCE;
            case 3:
                ContactListKt.SectionHeader(ComposeUtils.updateChangedFlags(flags | 1), index, composer, state, label);
                return Unit.INSTANCE;
            case 4:
                TaskComposablesKt.TagLabel(ComposeUtils.updateChangedFlags(flags | 1), index, composer, state, label);
                return Unit.INSTANCE;
            default:
                MessageUtils.MessageText(ComposeUtils.updateChangedFlags(flags | 1), index, composer, state, label);
                return Unit.INSTANCE;
        }
    }
}
