package app.theme;

import app.messaging.LoopsMessagingServiceInjector;
import dagger.hilt.android.components.ServiceComponent;

/**
 * The service component: exposes the held AppComponent to the services it injects.
 */
public final class SessionBinding implements ServiceComponent, LoopsMessagingServiceInjector {
    public final AppComponent binding;

    public SessionBinding(AppComponent binding) {
        this.binding = binding;
    }
}
