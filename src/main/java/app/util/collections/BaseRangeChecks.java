/*
 * Adds only constructors to RangeChecks; both pass 0 to the parent and drop their own int.
 */
package app.util.collections;

public class BaseRangeChecks extends RangeChecks {
    public BaseRangeChecks() {
        super(0);
    }

    public BaseRangeChecks(int i) {
        super(0);
    }
}
