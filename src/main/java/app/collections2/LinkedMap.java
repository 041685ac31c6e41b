/*
 * Stores key/value entries as a doubly linked chain in insertion order, with head, tail and size
 * kept in step by putEntry and removeEntry. Lookup walks the chain from head, comparing keys with
 * equals. Each iterator handed out is recorded in a WeakHashMap, and removeEntry tells every
 * recorded iterator about a removed entry before unlinking it. equals, hashCode and toString all
 * read the entries through iterator().
 */
package app.collections2;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class LinkedMap implements Iterable {
    /**
     * Registry of handed-out iterators, used only as a key set; weak keys let an iterator drop out
     * once nothing else references it.
     */
    public final WeakHashMap iterators = new WeakHashMap<>();
    public AccountDetailsFlowCollector head;
    public int size = 0;
    public AccountDetailsFlowCollector tail;

    public AccountDetailsFlowCollector findEntry(Object key) {
        AccountDetailsFlowCollector current = this.head;
        // Linear scan from head; returns null when no key matches, including on an empty chain.
        while (current != null && !current.key.equals(key)) {
            current = current.next;
        }
        return current;
    }

    public Object putEntry(Object key, Object value) {
        AccountDetailsFlowCollector existing =
                findEntry(key);
        // An existing key is not overwritten: its current value is returned and the map is left
        // unchanged, so a null return means either a new entry was appended or the key held null.
        if (existing != null) {
            return existing.value;
        }
        AccountDetailsFlowCollector newEntry =
                new AccountDetailsFlowCollector(key, value);
        this.size++;
        AccountDetailsFlowCollector tail =
                this.tail;
        if (tail == null) {
            this.head = newEntry;
            this.tail = newEntry;
        } else {
            tail.next = newEntry;
            newEntry.prev = tail;
            this.tail = newEntry;
        }
        return null;
    }

    public Object removeEntry(Object key) {
        AccountDetailsFlowCollector entry =
                findEntry(key);
        if (entry == null) {
            return null;
        }
        this.size--;
        // Iterators are told of the removal while entry still has its prev and next links, which
        // are cleared at the end of this method.
        if (!this.iterators.isEmpty()) {
            Set iterators2 = this.iterators.keySet();
            Iterator iterator = iterators2.iterator();
            while (iterator.hasNext()) {
                CreationKeys it = (CreationKeys) iterator.next();
                it.onEntryRemoved(entry);
            }
        }
        AccountDetailsFlowCollector prevTQueue =
                entry.prev;
        // Splices entry out: with A, B, C, removing B sets A.next to C and C.prev to A; a missing
        // neighbour means entry was the head or tail, so head or tail moves instead.
        if (prevTQueue != null) {
            prevTQueue.next = entry.next;
        } else {
            this.head = entry.next;
        }
        AccountDetailsFlowCollector nextTQueue =
                entry.next;
        if (nextTQueue != null) {
            nextTQueue.prev = prevTQueue;
        } else {
            this.tail = prevTQueue;
        }
        entry.next = null;
        entry.prev = null;
        return entry.value;
    }

    public final boolean equals(Object that) {
        if (that == this) {
            return true;
        }
        if (!(that instanceof LinkedMap)) {
            return false;
        }
        LinkedMap other = (LinkedMap) that;
        if (this.size != other.size) {
            return false;
        }
        Iterator iter = iterator();
        Iterator ki = other.iterator();
        while (true) {
            if (!iter.hasNext() || !ki.hasNext()) {
                break;
            }
            Map.Entry thisEntry = (Map.Entry) iter.next();
            Object otherKey = ki.next();
            // Each element of this map, as a Map.Entry, is compared with the element at the same
            // position in the other map, so order matters.
            if (thisEntry == null && otherKey != null || thisEntry != null && !thisEntry.equals(otherKey)) {
                return false;
            }
        }
        if (!iter.hasNext() && !ki.hasNext()) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        int hashCode = 0;
        Iterator it = iterator();
        while (it.hasNext()) {
            hashCode += ((Map.Entry) it.next()).hashCode();
        }
        return hashCode;
    }

    public final Iterator iterator() {
        // Each call registers the new iterator, so equals, hashCode and toString also add entries
        // to iterators.
        AuthProvider iter = new AuthProvider(this.head, this.tail, 0);
        this.iterators.put(iter, Boolean.FALSE);
        return iter;
    }

    public final String toString() {
        StringBuilder buffer = new StringBuilder();
        buffer.append("[");
        Iterator iter = iterator();
        while (iter.hasNext()) {
            buffer.append(((Map.Entry) iter.next()).toString());
            if (iter.hasNext()) {
                buffer.append(", ");
            }
        }
        buffer.append("]");
        return buffer.toString();
    }
}
