/*
 * Builds a new LogEndpoint on every get() call from whatever Server the injected provider returns
 * then.
 */
package ws.loops.common.network;

import javax.inject.Provider;

public final class LogEndpoint_Factory implements Provider {
    private Provider<Server> serverProvider;

    public LogEndpoint_Factory(Provider<Server> serverProvider) {
        this.serverProvider = serverProvider;
    }

    @Override
    public final Object get() {
        return new LogEndpoint(serverProvider.get());
    }
}
