/*
 * Marker event with no state, shared through INSTANCE. AccountSetupCompletedAction passes it to
 * usageProvider.onEventEmitted when an admin completes account setup.
 */
package app.auth;

import common.AppUtils;

public final class AccountSetupAdminCompleted extends AppUtils {
    public static final AccountSetupAdminCompleted INSTANCE = new AccountSetupAdminCompleted();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // Any instance of this class is equal to any other, which matches the fixed hashCode.
            if (!(other instanceof AccountSetupAdminCompleted)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        return -1419224156;
    }

    @Override
    public final String toString() {
        return "AccountSetupAdminCompleted";
    }
}
