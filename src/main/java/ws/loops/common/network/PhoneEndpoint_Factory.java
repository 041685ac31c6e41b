/*
 * Each get() builds a new PhoneEndpoint from the Server the injected provider returns at that
 * moment.
 */
package ws.loops.common.network;

import javax.inject.Provider;

public final class PhoneEndpoint_Factory implements Provider {
    private Provider<Server> serverProvider;

    public PhoneEndpoint_Factory(Provider<Server> serverProvider) {
        this.serverProvider = serverProvider;
    }

    @Override
    public final Object get() {
        return new PhoneEndpoint(serverProvider.get());
    }
}
