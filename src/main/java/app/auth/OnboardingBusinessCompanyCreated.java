/*
 * Marker event with no fields, shared through INSTANCE. Equality depends only on the type, and
 * toString returns the class name.
 */
package app.auth;

import common.AppUtils;

public final class OnboardingBusinessCompanyCreated extends AppUtils {
    public static final OnboardingBusinessCompanyCreated INSTANCE = new OnboardingBusinessCompanyCreated();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // Because no fields are compared, every instance of this type is equal, which keeps
            // equals consistent with the fixed hashCode.
            if (!(other instanceof OnboardingBusinessCompanyCreated)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        return -2097398530;
    }

    @Override
    public final String toString() {
        return "OnboardingBusinessCompanyCreated";
    }
}
