/*
 * Builds a new HealthEndpoint on every get() call, asking the Server provider for its instance
 * each time.
 */
package ws.loops.common.network;

import javax.inject.Provider;

public final class HealthEndpoint_Factory implements Provider {
  private Provider<Server> serverProvider;

  public HealthEndpoint_Factory(Provider<Server> serverProvider) {
    this.serverProvider = serverProvider;
  }

  @Override
  public final Object get() {
    return new HealthEndpoint(serverProvider.get());
  }
}
