/*
 * Abstract mutable list that routes size to computeSize and remove(int) to removeAt, both final.
 * Subclasses implement those two hooks plus AbstractList's get.
 */
package app.util.collections;

import java.util.AbstractList;
import java.util.List;

import kotlin.jvm.internal.markers.KMutableList;

public abstract class BaseList extends AbstractList implements List, KMutableList {

    public abstract int computeSize();

    @Override
    public final int size() {
        return computeSize();
    }

    @Override
    public final Object remove(int index) {
        return removeAt(index);
    }

    public abstract Object removeAt(int index);
}
