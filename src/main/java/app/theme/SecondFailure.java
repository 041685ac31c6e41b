/*
 * Concrete failure variant that carries the base holder's contacts, source and cause unchanged.
 */
package app.theme;

import app.channel.UIContact;
import java.util.List;

public final class SecondFailure extends FailureState {
    public SecondFailure(List<UIContact> list, InviteSource inviteSource, Throwable th) {
        super(list, inviteSource, th);
    }
}
