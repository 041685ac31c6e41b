/*
 * Builds a new ApplicationEndpoint on every get() call, asking the Server provider for its
 * instance each time.
 */
package ws.loops.common.network;

import javax.inject.Provider;

public final class ApplicationEndpoint_Factory implements Provider {
    private Provider<Server> serverProvider;

    public ApplicationEndpoint_Factory(Provider<Server> serverProvider) {
        this.serverProvider = serverProvider;
    }

    @Override
    public final Object get() {
        return new ApplicationEndpoint(serverProvider.get());
    }
}
