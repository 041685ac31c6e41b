/*
 * Adds only constructors to BaseSortedSet; both pass 0 to the parent and drop their own int.
 */
package app.util.collections;

public class BaseSortedList extends BaseSortedSet {
    public BaseSortedList() {
        super(0);
    }

    public BaseSortedList(int i) {
        super(0);
    }
}
