/*
 * Lets the composer call DialogModifierTweakKt.Render again later as a plain two-argument
 * function, using a captured IntentHolder and changed mask. Every kind value takes the same path.
 */
package app.ui5;

import app.signin.IntentHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import runtime.snapshot.ComposeUtils;
import runtime.snapshot.Composer;
import tweaks.DialogModifierTweakKt;

public final class ContentDelegate implements Function2 {

    public final int kind;

    public final IntentHolder intentHolder;

    public final int changed;

    public ContentDelegate(IntentHolder intentHolder, int changed, int kind) {
        this.kind = kind;
        this.intentHolder = intentHolder;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        IntentHolder intentHolder = this.intentHolder;
        int changed = this.changed;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                // Bit 0 is set on the stored mask before it goes through updateChangedFlags, so a
                // stored 6 goes in as 7. The composer passed to invoke is used, not a stored one,
                // and the second argument only has to be an Integer.
                DialogModifierTweakKt.Render(intentHolder, composer, ComposeUtils.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            default:
                DialogModifierTweakKt.Render(intentHolder, composer, ComposeUtils.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
        }
    }
}
