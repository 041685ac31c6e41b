/*
 * Builds a new ProfileEndpoint on every get() call, asking the Server provider for its instance
 * each time.
 */
package ws.loops.common.network;

import javax.inject.Provider;

public final class ProfileEndpoint_Factory implements Provider {
    private Provider<Server> serverProvider;

    public ProfileEndpoint_Factory(Provider<Server> serverProvider) {
        this.serverProvider = serverProvider;
    }

    @Override
    public final Object get() {
        return new ProfileEndpoint(serverProvider.get());
    }
}
