/*
 * Marker event with no fields, shared through INSTANCE. Equality depends only on the type, and
 * toString returns the class name.
 */
package app.auth;

import common.AppUtils;

public final class AdminSentInternalMessage extends AppUtils {
    public static final AdminSentInternalMessage INSTANCE = new AdminSentInternalMessage();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // Because no fields are compared, every instance equals every other instance, which
            // matches the fixed hashCode.
            if (!(other instanceof AdminSentInternalMessage)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        return 1416195451;
    }

    @Override
    public final String toString() {
        return "AdminSentInternalMessage";
    }
}
