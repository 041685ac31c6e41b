/*
 * A stateless CameraUtils subtype exposed as the shared INSTANCE. All RoleOption objects compare
 * equal and share one constant hashCode, and toString gives "Role".
 */
package app.ui5;

public final class RoleOption extends CameraUtils {
    public static final RoleOption INSTANCE = new RoleOption();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof RoleOption)) return false;
        RoleOption other = (RoleOption) obj;
        return true;
    }

    @Override
    public final int hashCode() {
        return -631123952;
    }

    @Override
    public final String toString() {
        return "Role";
    }
}
