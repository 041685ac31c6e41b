/*
 * Each get() call builds a new BillingEndpoint, taking the Server from the injected provider at
 * call time.
 */
package ws.loops.common.network;

import javax.inject.Provider;

public final class BillingEndpoint_Factory implements Provider {
    private Provider<Server> serverProvider;

    public BillingEndpoint_Factory(Provider<Server> serverProvider) {
        this.serverProvider = serverProvider;
    }

    @Override
    public final Object get() {
        return new BillingEndpoint(serverProvider.get());
    }
}
