/*
 * Replays one of three rendering calls, each taking a single payload object, an enabled flag and
 * two int flag values. Variant 0 calls LoadingIndicatorKt.showIconButton with a Function0, variant
 * 1 calls MessageComposablesKt.tintedIcon with a T0.r_2, and any other value calls
 * MessageKinds.ContactsScreen with a ContactsViewModel. Here it is changedFlags, not flags, that
 * gets the lowest bit set and goes through H0.t_2.s; flags is forwarded unchanged.
 */
package app.ui5;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.chat.message.MessageComposablesKt;
import app.message.kinds.MessageKinds;
import ws.loops.app.viewModel.myNetwork.ContactsViewModel;

public final class ContactsComposableCall implements Function2 {
    public final int variant;
    public final Object payload;
    public final boolean enabled;
    public final int changedFlags;
    public final int flags;

    /**
     * Fixes variant 0, so the payload must be the click callback, which invoke casts back to
     * Function0.
     */
    public ContactsComposableCall(boolean enabled, Function0 onClick, int changedFlags, int flags) {
        this.variant = 0;
        this.enabled = enabled;
        this.payload = onClick;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        int flags = this.flags;
        boolean enabled = this.enabled;
        int changedFlags = this.changedFlags;
        Object payload = this.payload;
        switch (variant) {
            case 0:
                Function0 onClick = (Function0) payload;
                H0.o_2 composer = (H0.o_2) composerArg;
                ((Integer) changedArg).getClass();
                // showIconButton takes its arguments in a different order from the other two
                // targets: the adjusted changedFlags first, then flags, the composer, the
                // callback, and enabled last.
                LoadingIndicatorKt.showIconButton(H0.t_2.s(changedFlags | 1), flags, composer, onClick, enabled);
                return Unit.INSTANCE;
            case 1:
                T0.r_2 modifier = (T0.r_2) payload;
                H0.o_2 composer2 = (H0.o_2) composerArg;
                ((Integer) changedArg).getClass();
                MessageComposablesKt.tintedIcon(modifier, enabled, composer2, H0.t_2.s(changedFlags | 1), flags);
                return Unit.INSTANCE;
            default:
                ContactsViewModel contactsViewModel = (ContactsViewModel) payload;
                H0.o_2 composer3 = (H0.o_2) composerArg;
                ((Integer) changedArg).getClass();
                MessageKinds.ContactsScreen(contactsViewModel, enabled, composer3, H0.t_2.s(changedFlags | 1), flags);
                return Unit.INSTANCE;
        }
    }

    /**
     * General form, used for variants 1 and above. The caller must supply a payload of the type
     * that variant casts to, or invoke throws ClassCastException.
     */
    public ContactsComposableCall(Object payload, boolean enabled, int changedFlags, int flags, int variant) {
        this.variant = variant;
        this.payload = payload;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }
}
