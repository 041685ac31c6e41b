/*
 * Static check that an exclusive end index does not pass the size: for size 5, toIndex 5 passes
 * and 6 throws IndexOutOfBoundsException.
 */
package app.util.collections;

import helpers.ComposeHelpers;

public class RangeChecks {
    public RangeChecks() {}

    public static final void checkToIndex(int toIndex, int size) {
        if (toIndex > size) {
            throw new IndexOutOfBoundsException(ComposeHelpers.concat("toIndex (", toIndex, ") is greater than size (", size, ")."));
        }
    }

    public RangeChecks(int i) {}
}
