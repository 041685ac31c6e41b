/*
 * Builds a new OrganizationEndpoint on every get() call by asking two providers, one for the
 * Server and one for Gson. Both are read again on each call.
 */
package ws.loops.common.network;

import javax.inject.Provider;

import com.google.gson.Gson;

public final class OrganizationEndpoint_Factory implements Provider {
    private Provider<Server> serverProvider;
    private Provider<Gson> gsonProvider;

    public OrganizationEndpoint_Factory(Provider<Server> serverProvider, Provider<Gson> gsonProvider) {
        this.serverProvider = serverProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public final Object get() {
        return new OrganizationEndpoint(serverProvider.get(), gsonProvider.get());
    }
}
