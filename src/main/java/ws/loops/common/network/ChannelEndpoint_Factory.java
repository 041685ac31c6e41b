/*
 * Builds a new ChannelEndpoint on every get() call from the Server the injected provider returns
 * then.
 */
package ws.loops.common.network;

import javax.inject.Provider;

public final class ChannelEndpoint_Factory implements Provider {
  private Provider<Server> serverProvider;

  public ChannelEndpoint_Factory(Provider<Server> serverProvider) {
    this.serverProvider = serverProvider;
  }

  @Override
  public final Object get() {
    return new ChannelEndpoint(serverProvider.get());
  }
}
