/*
 * A Navigable that can also report whether it is visible.
 */
package app.nav;

public interface Visible extends Navigable {
    public abstract boolean isVisible();
}
