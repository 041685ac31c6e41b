/*
 * Marker event with no fields, shared through INSTANCE. Equality depends only on the type, and
 * toString returns the class name.
 */
package app.auth;

import common.AppUtils;

public final class OnboardingProfessionalEmailSelected extends AppUtils {
    public static final OnboardingProfessionalEmailSelected INSTANCE = new OnboardingProfessionalEmailSelected();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // Because no fields are compared, every instance of this type equals every other,
            // which keeps equals consistent with the constant hashCode.
            if (!(other instanceof OnboardingProfessionalEmailSelected)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        return 1763670301;
    }

    @Override
    public final String toString() {
        return "OnboardingProfessionalEmailSelected";
    }
}
