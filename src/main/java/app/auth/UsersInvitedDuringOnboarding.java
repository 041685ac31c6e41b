/*
 * Value event that carries an int count of invited users; equality, hash and text all derive from
 * that single field.
 */
package app.auth;

import common.AppUtils;

public final class UsersInvitedDuringOnboarding extends AppUtils {
    public final int size;

    public UsersInvitedDuringOnboarding(int n) {
        this.size = n;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (!(other instanceof UsersInvitedDuringOnboarding)) {
                return false;
            } else {
                UsersInvitedDuringOnboarding that = (UsersInvitedDuringOnboarding) other;
                // Two instances are equal exactly when their sizes match, so 3 equals 3 but not 4.
                return this.size == that.size;
            }
        }
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.size);
    }

    @Override
    public final String toString() {
        // Prints as UsersInvitedDuringOnboarding(size=3) when the size is 3.
        return "UsersInvitedDuringOnboarding(size=" + this.size + ')';
    }
}
