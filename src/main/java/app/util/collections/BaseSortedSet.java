/*
 * Adds only constructors to DrawState; both pass 0 to the parent and drop their own int.
 */
package app.util.collections;

public class BaseSortedSet extends DrawState {
    public BaseSortedSet() {
        super(0);
    }

    public BaseSortedSet(int i) {
        super(0);
    }
}
