/*
 * Acts as an ArrayList-backed ElementList whose contains, indexOf, lastIndexOf and remove(Object)
 * search only when the argument is an f0_2. Any other argument, null included, yields false or -1
 * at once.
 */
package app.types;

import Se.f0_2;

import java.util.ArrayList;

public final class TypedList extends ArrayList implements ElementList {
    @Override
    public final boolean contains(Object obj) {
        return !(obj instanceof f0_2) ? false : super.contains((f0_2) obj);
    }

    @Override
    public final int indexOf(Object obj) {
        return !(obj instanceof f0_2) ? -1 : super.indexOf((f0_2) obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        return !(obj instanceof f0_2) ? -1 : super.lastIndexOf((f0_2) obj);
    }

    @Override
    public final boolean remove(Object obj) {
        return !(obj instanceof f0_2) ? false : super.remove((f0_2) obj);
    }

    public TypedList(int capacity) {
        super(capacity);
    }
}
