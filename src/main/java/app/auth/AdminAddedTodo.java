package app.auth;

import common.AppUtils;

public final class AdminAddedTodo extends AppUtils {
    public static final AdminAddedTodo INSTANCE = new AdminAddedTodo();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // Any instance of this class counts as equal, which keeps equals consistent with the
            // constant hash.
            if (!(other instanceof AdminAddedTodo)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        return 134545999;
    }

    @Override
    public final String toString() {
        return "AdminAddedTodo";
    }
}
