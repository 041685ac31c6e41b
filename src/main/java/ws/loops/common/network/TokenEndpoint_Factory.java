/*
 * Each get() call builds a new TokenEndpoint, asking the Server provider for its instance at call
 * time.
 */
package ws.loops.common.network;

import javax.inject.Provider;

public final class TokenEndpoint_Factory implements Provider {
    private Provider<Server> serverProvider;

    public TokenEndpoint_Factory(Provider<Server> serverProvider) {
        this.serverProvider = serverProvider;
    }

    @Override
    public final Object get() {
        return new TokenEndpoint(serverProvider.get());
    }
}
