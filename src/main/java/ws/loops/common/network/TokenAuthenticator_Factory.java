/*
 * Builds a new TokenAuthenticator on every get() call from the TokenManager the provider returns.
 * Unlike its sibling factories, it does not depend on a Server.
 */
package ws.loops.common.network;

import javax.inject.Provider;

import app.auth.TokenManager;

public final class TokenAuthenticator_Factory implements Provider {
    private Provider<TokenManager> firebaseTokenProvider;

    public TokenAuthenticator_Factory(Provider<TokenManager> firebaseTokenProvider) {
        this.firebaseTokenProvider = firebaseTokenProvider;
    }

    @Override
    public final Object get() {
        return new TokenAuthenticator(firebaseTokenProvider.get());
    }
}
