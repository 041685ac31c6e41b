/*
 * Builds a new OnboardingEndpoint on every get() call from the Server the injected provider
 * returns at call time.
 */
package ws.loops.common.network;

import javax.inject.Provider;

public final class OnboardingEndpoint_Factory implements Provider {
    private Provider<Server> serverProvider;

    public OnboardingEndpoint_Factory(Provider<Server> serverProvider) {
        this.serverProvider = serverProvider;
    }

    @Override
    public final Object get() {
        return new OnboardingEndpoint(serverProvider.get());
    }
}
