/*
 * Replays one of two composables that take a text and a callback, chosen by kind. Kind 0 calls
 * RealmTypeRegistry.ActionLabel, and every other value calls
 * ContactSelectionScreenKt.EmailAddressItem; both get the stored changed mask plus bit 0.
 */
package app.ui5;

import app.realm.RealmTypeRegistry;
import app.ui.contactSelection.ContactSelectionScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

public final class StringActionLambda implements Function2 {
    public final int kind;
    public final String text;
    public final Function1 action;
    public final int changedBits;

    /**
     * kind comes last in the argument list, though it is the first field.
     */
    public StringActionLambda(String text, Function1 action, int changedBits, int kind) {
        this.kind = kind;
        this.text = text;
        this.action = action;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Function1 action = this.action;
        String text = this.text;
        int changedBits = this.changedBits;
        // The changed argument is checked below only for being a non-null Integer.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (kind) {
            case 0:
                RealmTypeRegistry.ActionLabel(text, action, composer, ComposeUtils.updateChangedFlags(changedBits | 0x1));
                return Unit.INSTANCE;
            // Negative and out-of-range kinds also take this branch.
            default:
                ContactSelectionScreenKt.EmailAddressItem(text, action, composer, ComposeUtils.updateChangedFlags(changedBits | 0x1));
                return Unit.INSTANCE;
        }
    }
}
