/*
 * Replays one of four composables that each take a single callback, chosen by a kind number fixed
 * at construction. The chosen composable gets the same callback and the stored changed mask with
 * bit 0 set.
 */
package app.ui5;

import app.realm.RealmTypeRegistry;
import app.utils.AppUtils;
import app.coroutines3.OnboardingPhotoScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

public final class DispatchAction implements Function2 {
    public final int kind;
    public final Function1 action;
    public final int changedBits;

    /**
     * The argument order differs from the field order: the changed mask comes first, then the
     * kind, then the callback.
     */
    public DispatchAction(int changedBits, int kind, Function1 action) {
        this.kind = kind;
        this.action = action;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Function1 action = this.action;
        int changedBits = this.changedBits;
        // The changed argument is checked below only for being a non-null Integer; its value is
        // not read.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (kind) {
            case 0:
                RealmTypeRegistry.OverflowMenu(action, composer, ComposeUtils.updateChangedFlags(changedBits | 0x1));
                return Unit.INSTANCE;
            case 1:
                com.bumptech.glide.d_2.t(action, composer, ComposeUtils.updateChangedFlags(changedBits | 0x1));
                return Unit.INSTANCE;
            case 2:
                OnboardingPhotoScreens.ImageSourceChooser(action, composer, ComposeUtils.updateChangedFlags(changedBits | 0x1));
                return Unit.INSTANCE;
            // Any kind other than 0, 1 or 2, negatives included, lands here.
            default:
                AppUtils.MoreMenuButton(action, composer, ComposeUtils.updateChangedFlags(changedBits | 0x1));
                return Unit.INSTANCE;
        }
    }
}
