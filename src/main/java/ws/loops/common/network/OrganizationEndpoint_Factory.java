package ws.loops.common.network;

import javax.inject.Provider;

import com.google.gson.Gson;

public final class OrganizationEndpoint_Factory implements Provider {
    private Provider<Server> serverProvider;
    private Provider<Gson> gsonProvider;

    @Override
    public final Object get() {
        return new OrganizationEndpoint(serverProvider.get(), gsonProvider.get());
    }
}
