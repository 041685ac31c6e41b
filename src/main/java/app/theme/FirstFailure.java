/*
 * Concrete failure variant that adds nothing to the base holder's contacts, source and cause.
 */
package app.theme;

import app.channel.UIContact;
import java.util.List;

public final class FirstFailure extends FailureState {
    public FirstFailure(List<UIContact> list, InviteSource inviteSource, Throwable th) {
        super(list, inviteSource, th);
    }
}
