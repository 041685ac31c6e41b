/*
 * Each get() builds a new FormEndpoint from the Server the injected provider returns at that
 * moment.
 */
package ws.loops.common.network;

import javax.inject.Provider;

public final class FormEndpoint_Factory implements Provider {
  private Provider<Server> serverProvider;

  public FormEndpoint_Factory(Provider<Server> serverProvider) {
    this.serverProvider = serverProvider;
  }

  @Override
  public final Object get() {
    return new FormEndpoint(serverProvider.get());
  }
}
