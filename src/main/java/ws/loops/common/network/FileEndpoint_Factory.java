/*
 * Builds a new FileEndpoint on every get() call from two Server providers and a Gson provider.
 * Both Server providers share one type, so swapping them in the constructor still compiles.
 */
package ws.loops.common.network;

import javax.inject.Provider;

import com.google.gson.Gson;

public final class FileEndpoint_Factory implements Provider {
    private Provider<Server> serverProvider;
    private Provider<Server> uploadServerProvider;
    private Provider<Gson> gsonProvider;

    public FileEndpoint_Factory(Provider<Server> serverProvider, Provider<Server> uploadServerProvider, Provider<Gson> gsonProvider) {
        this.serverProvider = serverProvider;
        this.uploadServerProvider = uploadServerProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public final Object get() {
        // The order of the arguments matters: the main server goes first, the upload server
        // second, then Gson.
        return new FileEndpoint(serverProvider.get(), uploadServerProvider.get(), gsonProvider.get());
    }
}
