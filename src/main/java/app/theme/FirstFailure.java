package app.theme;

import java.util.List;

/**
 * FailureState variant that adds no fields. It exists only so callers can tell it apart by type.
 */
public final class FirstFailure extends FailureState {
    public FirstFailure(List list, InviteSource inviteSource, Throwable th) {
        super(list, inviteSource, th);
    }
}
