/*
 * Common base for the failure variants, holding the contact list, the invite source and the cause,
 * all fixed at construction.
 */
package app.theme;

import app.channel.UIContact;
import java.util.List;

public abstract class FailureState {
    public final Throwable cause;
    public final List<UIContact> errors;
    public final InviteSource source;

    /**
     * Stores all three arguments as given, with no null checks.
     */
    public FailureState(List<UIContact> list, InviteSource inviteSource, Throwable th) {
        this.errors = list;
        this.source = inviteSource;
        this.cause = th;
    }
}
