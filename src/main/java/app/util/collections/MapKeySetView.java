/*
 * Key set view over a DefaultDispatcherProvider map that holds no keys of its own. Size and
 * contains delegate to the map, and iteration walks the map's entries through EntryPartIterator
 * with selector 1.
 */
package app.util.collections;

import java.util.Iterator;

import mapping.EntryPartIterator;

public final class MapKeySetView extends BoolArgType {
    public final DefaultDispatcherProvider map;

    public MapKeySetView(DefaultDispatcherProvider defaultDispatcherProvider) {
        super(0);
        this.map = defaultDispatcherProvider;
    }

    @Override
    public final int computeSize() {
        return this.map.getSize();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
    public final Iterator iterator() {
        Iterator entryIterator = this.map.getEntries().iterator();
        return new EntryPartIterator(1, entryIterator);
    }
}
