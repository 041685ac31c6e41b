/*
 * Abstract mutable map that routes entrySet, keySet, size and values to compute methods. Only
 * createEntrySet is required; the others default to AbstractMap's versions, which derive keys,
 * values and size from that entry set. Because the public accessors are final, subclasses change
 * them only through the hooks.
 */
package app.util.collections;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.markers.KMutableMap;

public abstract class BaseMap extends AbstractMap implements Map, KMutableMap {

    public BaseMap() {}

    public abstract Set createEntrySet();

    @Override
    public final Set entrySet() {
        return createEntrySet();
    }

    public Set computeKeySet() {
        return super.keySet();
    }

    @Override
    public final Set keySet() {
        return computeKeySet();
    }

    public int computeSize() {
        return super.size();
    }

    @Override
    public final int size() {
        return computeSize();
    }

    public Collection computeValues() {
        return super.values();
    }

    @Override
    public final Collection values() {
        return computeValues();
    }

    public BaseMap(int i) {}
}
