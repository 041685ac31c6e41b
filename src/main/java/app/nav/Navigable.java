/*
 * Gives access to a root DefaultDispatcherProvider object.
 */
package app.nav;

public interface Navigable {
    DefaultDispatcherProvider getRoot();
}
