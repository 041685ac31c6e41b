/*
 * Read-only list iterator over an OwnerHolder, starting at a checked position. Forward steps come
 * from EnumIterator, while this class adds backward movement through owner.get. add and set always
 * throw UnsupportedOperationException.
 */
package app.util.collections;

import java.util.ListIterator;
import java.util.NoSuchElementException;

import iteration.EnumIterator;

public final class MapEntryListIterator extends EnumIterator implements ListIterator {
    public final OwnerHolder owner;

    public MapEntryListIterator(OwnerHolder ownerHolder, int index) {
        super(ownerHolder, 6);
        this.owner = ownerHolder;
        OwnerHolder.Companion companion = OwnerHolder.companion;
        int size = ownerHolder.computeSize();
        companion.getClass();
        // The start index is checked against the owner's size before it is stored, so index holds
        // the position from which the first next or previous call works.
        OwnerHolder.Companion.checkPositionIndex(index, size);
        this.index = index;
    }

    @Override // java.util.ListIterator
    public final void add(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.index;
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // previous decrements index before reading, so from index 2 it returns element 1 and
        // leaves index at 1, which nextIndex then reports. previousIndex is always index minus 1,
        // which is -1 at the start.
        int previousIndex = this.index - 1;
        this.index = previousIndex;
        return this.owner.get(previousIndex);
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        return this.index - 1;
    }

    @Override // java.util.ListIterator
    public final void set(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
