/*
 * Stateless singleton CameraUtils subtype. Every None equals every other None, all share one
 * constant hash code, and toString prints the name.
 */
package app.ui5;

public final class None extends CameraUtils {

    public static final None INSTANCE = new None();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof None)) {
            return false;
        }
        None none = (None) other;
        return true;
    }

    @Override
    public final int hashCode() {
        return -631243054;
    }

    @Override
    public final String toString() {
        return "None";
    }
}
