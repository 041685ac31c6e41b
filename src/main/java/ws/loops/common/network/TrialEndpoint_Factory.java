package ws.loops.common.network;

import javax.inject.Provider;

public final class TrialEndpoint_Factory implements Provider {

    private Provider serverProvider;

    public TrialEndpoint_Factory(Provider serverProvider) {
        this.serverProvider = serverProvider;
    }

    @Override
    public final Object get() {
        // Each call builds a new endpoint; a non-Server value throws ClassCastException.
        Server server = (Server) this.serverProvider.get();
        return new TrialEndpoint(server);
    }
}
