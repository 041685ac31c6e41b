/*
 * Value event that carries one int size; equality, hash and text all derive from that single
 * field.
 */
package app.auth;

import common.AppUtils;

public final class OrganizationSize extends AppUtils {
    public final int size;

    public OrganizationSize(int n) {
        this.size = n;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (!(other instanceof OrganizationSize)) {
                return false;
            } else {
                OrganizationSize that = (OrganizationSize) other;
                // Two instances are equal exactly when their sizes match; for example, two
                // OrganizationSize(5) are equal and both hash to Integer.hashCode(5), which is 5.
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
        return "OrganizationSize(size=" + this.size + ')';
    }
}
