/*
 * Holds every argument of InviteChooserScreenKt.ShowInviteTeamContent and replays that call each
 * time it is invoked with an o_2 value and an Integer. The captured values are forwarded in
 * declaration order, the o_2 argument follows them, and the two stored bit fields are transformed
 * and appended last.
 */
package app.ui.screens3;

import H0.o_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ws.loops.app.model.LinkData;
import ws.loops.common.util.remoteConfig.InviteTeamDialogData;

public final class InviteTeamDialogContent implements Function2 {
    public final List tags;
    public final String title;
    public final InviteTeamDialogData teamData;
    public final boolean isLoading;
    public final String email;
    public final boolean canRetry;
    public final boolean isEnabled;
    public final LinkData link;
    public final boolean isDismissible;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final Function0 onClose;
    public final Function0 onInvite;
    public final Function0 onRetry;
    public final Function0 onCancel;
    public final Function1 onChange;
    /**
     * Both bit fields are stored raw; invoke transforms them on every call rather than once at
     * construction.
     */
    public final int changedBits;
    public final int defaultBits;

    public InviteTeamDialogContent(List tags, String title, InviteTeamDialogData teamData, boolean isLoading, String email, boolean canRetry, boolean isEnabled, LinkData link, boolean isDismissible, Function0 onConfirm, Function0 onDismiss, Function0 onClose, Function0 onInvite, Function0 onRetry, Function0 onCancel, Function1 onChange, int changedBits, int defaultBits) {
        this.tags = tags;
        this.title = title;
        this.teamData = teamData;
        this.isLoading = isLoading;
        this.email = email;
        this.canRetry = canRetry;
        this.isEnabled = isEnabled;
        this.link = link;
        this.isDismissible = isDismissible;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.onClose = onClose;
        this.onInvite = onInvite;
        this.onRetry = onRetry;
        this.onCancel = onCancel;
        this.onChange = onChange;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A non-Integer second argument fails the cast with ClassCastException and a null one
        // fails the unboxing with NullPointerException; the number itself is discarded.
        o_2 composer = (o_2) obj;
        ((Integer) obj2).intValue();
        // Only changedBits gets its lowest bit forced on before H0.t_2.s, so a stored 0 becomes 1
        // and a stored 6 becomes 7; defaultBits goes through H0.t_2.s unchanged.
        int changed = H0.t_2.s(this.changedBits | 1);
        int defaults = H0.t_2.s(this.defaultBits);
        // Argument order must match ShowInviteTeamContent's parameter list exactly, because
        // neighbors share types (six Function0 callbacks, four booleans, two Strings) and a swap
        // would still compile.
        InviteChooserScreenKt.ShowInviteTeamContent(this.tags, this.title, this.teamData, this.isLoading, this.email, this.canRetry, this.isEnabled, this.link, this.isDismissible, this.onConfirm, this.onDismiss, this.onClose, this.onInvite, this.onRetry, this.onCancel, this.onChange, composer, changed, defaults);
        return Unit.INSTANCE;
    }
}
