/*
 * A stateless CameraUtils subtype exposed as the shared INSTANCE. Every PhoneOrEmailOption equals
 * every other, hashCode is a fixed constant consistent with that, and toString gives
 * "PhoneOrEmail".
 */
package app.ui5;

public final class PhoneOrEmailOption extends CameraUtils {
    public static final PhoneOrEmailOption INSTANCE = new PhoneOrEmailOption();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PhoneOrEmailOption)) return false;
        PhoneOrEmailOption other = (PhoneOrEmailOption) obj;
        return true;
    }

    @Override
    public final int hashCode() {
        return -823944251;
    }

    @Override
    public final String toString() {
        return "PhoneOrEmail";
    }
}
