/*
 * Presents map as a set of either its entries (kind 0) or its keys, sized by backingMap and
 * iterated through MapViewIterator.
 */
package app.mapview

import app.collections.ChannelSettings
import app.util.collections.SetBase

// Kind 0 views the map's entries, any other kind views its keys.
internal class MapView(
    private val map: DispatcherDefault,
    private val kind: Int,
) : SetBase<Any?>(), ChannelSettings {
    override val size: Int
        get() = map.backingMap.size

    override fun contains(element: Any?): Boolean = when (kind) {
        0 -> {
            // A null lookup is ambiguous, so an entry (k, null) matches only when k is actually in
            // backingMap.
            element is Map.Entry<*, *> &&
                    map[element.key].let { value ->
                        if (value != null) value == element.value
                        else element.value == null && element.key in map.backingMap
                    }
        }

        else -> element in map.backingMap
    }


    override fun iterator(): Iterator<Any?> {
        return when (kind) {
            // Any non-zero kind becomes iterator kind 1, which yields keys.
            0 -> MapViewIterator(map, 0)
            else -> MapViewIterator(map, 1)
        }
    }
}
