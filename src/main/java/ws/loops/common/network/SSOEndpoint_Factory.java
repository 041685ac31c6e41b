/*
 * Each get() call builds a new SSOEndpoint from the Server the injected provider returns then.
 */
package ws.loops.common.network;

import javax.inject.Provider;

public final class SSOEndpoint_Factory implements Provider {
  private Provider<Server> serverProvider;

  public SSOEndpoint_Factory(Provider<Server> serverProvider) {
    this.serverProvider = serverProvider;
  }

  @Override
  public final Object get() {
    return new SSOEndpoint(serverProvider.get());
  }
}
