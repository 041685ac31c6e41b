/*
 * Adds only constructors to BaseIndexedList; both pass 0 to the parent and drop their own int.
 */
package app.util.collections;

public class BaseMutableList extends BaseIndexedList {
    public BaseMutableList() {
        super(0);
    }

    public BaseMutableList(int i) {
        super(0);
    }
}
