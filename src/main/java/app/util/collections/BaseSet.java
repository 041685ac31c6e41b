package app.util.collections;

import java.util.AbstractSet;
import java.util.Set;

import markers.MutableSetMarker;

/**
 * size() is final and forwards to computeSize.
 */
public abstract class BaseSet extends AbstractSet implements Set, MutableSetMarker {

    public abstract int computeSize();

    @Override
    public final int size() {
        return computeSize();
    }
}
