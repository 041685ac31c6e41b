/*
 * Marker event with no fields, shared through INSTANCE. Equality depends only on the type, and
 * toString returns the class name.
 */
package app.auth;

import common.AppUtils;

public final class WorkspaceNamePersonalized extends AppUtils {
    public static final WorkspaceNamePersonalized INSTANCE = new WorkspaceNamePersonalized();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // Because no fields are compared, every instance of this type is equal, which matches
            // the fixed hashCode.
            if (!(other instanceof WorkspaceNamePersonalized)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        return 991631928;
    }

    @Override
    public final String toString() {
        return "WorkspaceNamePersonalized";
    }
}
