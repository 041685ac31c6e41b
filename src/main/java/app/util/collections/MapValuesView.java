/*
 * Values view over a DefaultDispatcherProvider map that holds no values of its own. Size and
 * containsValue delegate to the map, and iteration walks the map's entries through
 * EntryPartIterator with selector 2.
 */
package app.util.collections;

import java.util.Iterator;

import mapping.EntryPartIterator;

public final class MapValuesView extends AuthProvider {
    public final DefaultDispatcherProvider map;

    public MapValuesView(DefaultDispatcherProvider defaultDispatcherProvider) {
        super(0);
        this.map = defaultDispatcherProvider;
    }

    @Override
    public final int computeSize() {
        return this.map.getSize();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsValue(obj);
    }

    @Override
    public final Iterator iterator() {
        Iterator entryIterator = this.map.getEntries().iterator();
        return new EntryPartIterator(2, entryIterator);
    }
}
