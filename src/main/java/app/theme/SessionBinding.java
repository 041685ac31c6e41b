package app.theme;

import components.ComponentHolder;
import entrypoints.ComponentEntryPoint;

/**
 * Exposes the held AppComponent as a component entry point.
 */
public final class SessionBinding implements ComponentHolder, ComponentEntryPoint {
    public final AppComponent binding;

    public SessionBinding(AppComponent binding) {
        this.binding = binding;
    }
}
