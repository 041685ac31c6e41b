package app.theme;

import java.util.List;

public final class SecondFailure extends FailureState {
    public SecondFailure(List list, InviteSource inviteSource, Throwable th) {
        super(list, inviteSource, th);
    }
}
