/*
 * Marker login event with no fields, shared through INSTANCE. Equality depends only on the type.
 */
package app.auth;

import common.AppUtils;

public final class LoginEvent extends AppUtils {
    public static final LoginEvent INSTANCE = new LoginEvent();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (!(other instanceof LoginEvent)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        return 1822935281;
    }

    @Override
    public final String toString() {
        // Prints as "Login", not as the class name LoginEvent.
        return "Login";
    }
}
