/*
 * Walks map's nodes with a single NodeIterator and turns each step into an entry, a key or a
 * value, depending on kind.
 */
package app.mapview

import iterators.SimpleEntry

// Kind 0 yields entries, kind 1 keys and any other kind values.
internal class MapViewIterator(map: DispatcherDefault, private val kind: Int) :
    Iterator<Any?> {
    val entries = NodeIterator(map.nodes, map.backingMap, 0)

    override fun hasNext(): Boolean = when (kind) {
        0 -> entries.hasNext()
        1 -> entries.hasNext()
        else -> entries.hasNext()
    }

    override fun next(): Any? {
        return when (kind) {
            0 -> SimpleEntry(entries.key, entries.next().value)
            // The key is read before next() advances the walk, the same order the entry branch
            // uses.
            1 -> entries.key.also {
                entries.next()
            }

            else -> entries.next().value
        }
    }
}
