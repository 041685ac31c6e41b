/*
 * Singleton CameraUtils subtype with no state. Equals is true for any Organization, hashCode is
 * one fixed value consistent with that, and toString returns the bare name.
 */
package app.ui5;

public final class Organization extends CameraUtils {

    public static final Organization INSTANCE = new Organization();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Organization)) {
            return false;
        }
        Organization organization = (Organization) other;
        return true;
    }

    @Override
    public final int hashCode() {
        return -2082667827;
    }

    @Override
    public final String toString() {
        return "Organization";
    }
}
