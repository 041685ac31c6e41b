/*
 * Each get() builds a new EmailEndpoint, asking the Server provider for its instance at call time.
 */
package ws.loops.common.network;

import javax.inject.Provider;

public final class EmailEndpoint_Factory implements Provider {
  private Provider<Server> serverProvider;

  public EmailEndpoint_Factory(Provider<Server> serverProvider) {
    this.serverProvider = serverProvider;
  }

  @Override
  public final Object get() {
    return new EmailEndpoint(serverProvider.get());
  }
}
