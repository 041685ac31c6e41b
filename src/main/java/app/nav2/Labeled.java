/*
 * Declares a getter for a String label; Named declares the identical signature.
 */
package app.nav2;

public interface Labeled {
    String getLabel();
}
