package ws.loops.common.network;

import Le.a_2;

public final class TrialEndpoint_Factory implements a_2 {

    private a_2 serverProvider;

    @Override
    public final Object get() {
        // Each call builds a new endpoint; a non-Server value throws ClassCastException.
        Server server = (Server) this.serverProvider.get();
        return new TrialEndpoint(server);
    }
}
