/*
 * Each get() call builds a new InviteEndpoint from the Server the injected provider returns at
 * call time.
 */
package ws.loops.common.network;

import javax.inject.Provider;

public final class InviteEndpoint_Factory implements Provider {
    private Provider<Server> serverProvider;

    public InviteEndpoint_Factory(Provider<Server> serverProvider) {
        this.serverProvider = serverProvider;
    }

    @Override
    public final Object get() {
        return new InviteEndpoint(serverProvider.get());
    }
}
