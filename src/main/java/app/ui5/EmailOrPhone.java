/*
 * Stateless singleton subtype of CameraUtils. Equals accepts any EmailOrPhone instance, hashCode
 * returns one fixed constant to agree with that, and toString gives the bare name.
 */
package app.ui5;

public final class EmailOrPhone extends CameraUtils {

    public static final EmailOrPhone INSTANCE = new EmailOrPhone();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EmailOrPhone)) {
            return false;
        }
        EmailOrPhone emailOrPhone = (EmailOrPhone) other;
        return true;
    }

    @Override
    public final int hashCode() {
        return -115355735;
    }

    @Override
    public final String toString() {
        return "EmailOrPhone";
    }
}
