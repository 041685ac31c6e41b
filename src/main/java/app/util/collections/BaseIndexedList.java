/*
 * Static index checks for lists, each returning how many positions lie after an index that passes
 * its check.
 */
package app.util.collections;

import java.util.List;

import kotlin.ranges.IntRange;

public class BaseIndexedList extends MutableCollectionsKt {
    public BaseIndexedList() {
        super(0);
    }

    /**
     * Position indices may equal size: for a list of 3, index 3 returns 0, while index 4 or -1
     * throws IndexOutOfBoundsException.
     */
    public static final int remainingFrom(int index, List list) {
        if (index < 0 || index > list.size()) {
            throw new IndexOutOfBoundsException(androidx.activity.h_2.s("Position index ", index, " must be in range [").append(new IntRange(0, list.size(), 1)).append("].").toString());
        }
        return list.size() - index;
    }

    /**
     * Indices run from 0 to CollectionUtils2.lastIndex(list) inclusive, and the result counts the
     * steps from index to that last index, so an index equal to it returns 0.
     */
    public static final int remainingFromElement(int index, List list) {
        if (index < 0 || index > CollectionUtils2.lastIndex(list)) {
            throw new IndexOutOfBoundsException(androidx.activity.h_2.s("Element index ", index, " must be in range [").append(new IntRange(0, CollectionUtils2.lastIndex(list), 1)).append("].").toString());
        }
        return CollectionUtils2.lastIndex(list) - index;
    }

    public BaseIndexedList(int i) {
        super(0);
    }
}
