/*
 * Declares getLabel with the same signature as Labeled, so one implementation satisfies both.
 */
package app.nav2;

public interface Named {
    String getLabel();
}
