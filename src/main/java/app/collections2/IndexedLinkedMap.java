/*
 * Keeps LinkedMap's insertion-ordered entry chain and adds a HashMap from key to entry node, so
 * lookups use the hash index instead of walking the list. Every insert and removal updates the
 * chain and the index together.
 */
package app.collections2;

import java.util.HashMap;

public final class IndexedLinkedMap extends LinkedMap {
    public final HashMap index = new HashMap();

    @Override
    public final AccountDetailsFlowCollector findEntry(Object key) {
        return (AccountDetailsFlowCollector) index.get(key);
    }

    @Override
    public final Object putEntry(Object key, Object value) {
        AccountDetailsFlowCollector existing =
                findEntry(key);
        if (existing != null) {
            return existing.value;
        }
        HashMap index2 = index;
        AccountDetailsFlowCollector newEntry =
                new AccountDetailsFlowCollector(key, value);
        size++;
        AccountDetailsFlowCollector last =
                tail;
        if (last == null) {
            head = newEntry;
            tail = newEntry;
        } else {
            last.next = newEntry;
            newEntry.prev = last;
            tail = newEntry;
        }
        index2.put(key, newEntry);
        return null;
    }

    @Override
    public final Object removeEntry(Object key) {
        // super.removeEntry finds the node through the overridden findEntry, so the key must still
        // be in index at this point; removing it only afterwards keeps that lookup working.
        Object removeEntry = super.removeEntry(key);
        index.remove(key);
        return removeEntry;
    }
}
