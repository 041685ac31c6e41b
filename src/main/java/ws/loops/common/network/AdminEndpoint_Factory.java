/*
 * Builds an AdminEndpoint on each get() call from whatever Server the injected provider returns at
 * that moment.
 */
package ws.loops.common.network;

import javax.inject.Provider;

public final class AdminEndpoint_Factory implements Provider {
    private Provider<Server> serverProvider;

    public AdminEndpoint_Factory(Provider<Server> serverProvider) {
        this.serverProvider = serverProvider;
    }

    @Override
    public final Object get() {
        return new AdminEndpoint(serverProvider.get());
    }
}
