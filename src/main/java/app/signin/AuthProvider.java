package app.signin;

import kotlinx.coroutines.flow.Flow;

// Gives access to the auth client and to the account for a sign-in platform.
public interface AuthProvider {
    /** The account of the current platform, again each time it changes. */
    Flow<AccountService> getAuthClient();

    AccountService getCurrentAccount();

    /** The signed-in account as it changes (getAuthClient), under the home screen's name. */
    default Flow<AccountService> getAuthProvider() {
        return getAuthClient();
    }

    /**
     * Takes the model platform type, not this interface, despite the shared name.
     */
    AccountService signInWith(app.model2.AuthProvider platform);

    /** The account of [platform], under the name the email flow (emailflow.ConnectEmailAction) asks for it by. */
    default AccountService forProvider(app.model2.AuthProvider platform) {
        return signInWith(platform);
    }
}
