package app.util.collections;

import java.util.AbstractSet;
import java.util.Set;

import kotlin.jvm.internal.markers.KMutableSet;

/**
 * size() is final and forwards to computeSize.
 */
public abstract class BaseSet extends AbstractSet implements Set, KMutableSet {

    public abstract int computeSize();

    @Override
    public final int size() {
        return computeSize();
    }
}
