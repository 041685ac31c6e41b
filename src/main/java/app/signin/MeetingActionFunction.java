/*
 * A no-argument function over a MicrosoftAuthProvider whose action depends on kind. Kind 0
 * launches a DelayedEmptySignInResultAlt coroutine in the provider's scope and returns Unit; any
 * other kind returns the component from loggedInComponentManager.
 */
package app.signin;

import app.ui.ChannelUiHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MeetingActionFunction implements Function0 {
    public final int kind;
    public final MicrosoftAuthProvider repository;

    public MeetingActionFunction(MicrosoftAuthProvider microsoftOutlookRepository, int kind) {
        this.kind = kind;
        this.repository = microsoftOutlookRepository;
    }

    @Override
    public final Object invoke() {
        MicrosoftAuthProvider microsoftOutlookRepository2 = this.repository;
        // Only 0 gets its own branch; every other kind, negative values included, takes the
        // default branch.
        switch (kind) {
            case 0:
                ChannelUiHelpers.launchWithDefaults(microsoftOutlookRepository2.scope, null, null, new DelayedEmptySignInResultAlt(microsoftOutlookRepository2, null), 3);
                return Unit.INSTANCE;
            default:
                return microsoftOutlookRepository2.loggedInComponentManager.getComponent();
        }
    }
}
