package app.util.enums

import java.io.Serializable

internal class EnumEntriesList<T : Enum<T>>(private val entries: Array<T>) :
    AbstractList<T>(), EnumEntries<T>, Serializable {
    override val size: Int get() = entries.size
    override operator fun get(index: Int): T {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }

    // Overriding this method to make `contains` operation efficient on large number of entries
    override fun contains(element: T): Boolean {
        // Looking up by ordinal takes constant time; the identity check rejects an element whose
        // ordinal matches a different entry.
        return element.ordinal in entries.indices && entries[element.ordinal] === element
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        // getOrNull gives null for an out-of-range ordinal, so this returns -1.
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    // Entries are unique, so the last index is the same as the first one
    override fun lastIndexOf(element: T): Int = indexOf(element)
}
