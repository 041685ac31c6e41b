package app.signin;

import app.client.AuthClient;

// Gives access to the auth client and to the account for a sign-in platform.
public interface AuthProvider {
    AuthClient getAuthClient();

    AccountService getCurrentAccount();

    /**
     * Takes the model platform type, not this interface, despite the shared name.
     */
    AccountService signInWith(app.model2.AuthProvider platform);
}
