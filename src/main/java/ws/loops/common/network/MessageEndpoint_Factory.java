/*
 * Each get() call builds a new MessageEndpoint, asking the Server provider for its instance at
 * that moment.
 */
package ws.loops.common.network;

import javax.inject.Provider;

public final class MessageEndpoint_Factory implements Provider {
    private Provider<Server> serverProvider;

    public MessageEndpoint_Factory(Provider<Server> serverProvider) {
        this.serverProvider = serverProvider;
    }

    @Override
    public final Object get() {
        return new MessageEndpoint(serverProvider.get());
    }
}
