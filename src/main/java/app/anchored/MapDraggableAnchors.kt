/*
 * Holds anchor keys mapped to float positions and answers lookups over them. findNearestAnchor
 * picks the key with the smallest absolute distance, and findDirectionalAnchor only considers
 * anchors on the requested side. positionOf reads a single position, and equality and hashing
 * depend only on the map.
 */
package app.anchored

import kotlin.math.abs

class MapDraggableAnchors(val anchors: Map<Any?, Float>) {

    /**
     * With an empty map this returns null. With one entry it returns that key without measuring
     * any distance, even when f is NaN.
     */
    fun findNearestAnchor(f: Float): Any? {
        val iterator = anchors.entries.iterator()
        if (!iterator.hasNext()) return null
        val first = iterator.next()
        if (!iterator.hasNext()) return first.key
        var min = abs(f - first.value)
        var entry = first
        while (iterator.hasNext()) {
            val next = iterator.next()
            val distance = abs(f - next.value)
            // The strict comparison keeps the earlier entry on a tie: for f = 5 with anchors at 3
            // and 7 in that order, both distances are 2 and the key at 3 wins.
            if (min.compareTo(distance) > 0) {
                entry = next
                min = distance
            }
        }
        return entry.key
    }

    fun findDirectionalAnchor(
        position: Float,
        isPositive: Boolean
    ): Any? {
        // Distance in the search direction; anchors behind the position never win.
        fun scoreOf(anchorPosition: Float): Float {
            val delta = if (isPositive) {
                anchorPosition - position
            } else {
                position - anchorPosition
            }
            // Example: at position 10 searching positively, anchors at 0 and 20 score infinity and
            // 10, so 20 wins. When no anchor lies ahead, every score is infinite, ties keep the
            // earlier entry, and the first entry in iteration order is returned.
            return if (delta < 0f) Float.POSITIVE_INFINITY else delta
        }

        val iterator = anchors.entries.iterator()
        if (!iterator.hasNext()) return null
        val first = iterator.next()
        if (!iterator.hasNext()) return first.key
        var min = scoreOf(first.value)
        var entry = first
        while (iterator.hasNext()) {
            val next = iterator.next()
            val score = scoreOf(next.value)
            if (min.compareTo(score) > 0) {
                entry = next
                min = score
            }
        }
        return entry.key
    }

    /**
     * An unknown key yields NaN, not null or an exception, so callers have to test the result with
     * isNaN.
     */
    fun positionOf(anchor: Any?): Float = anchors[anchor] ?: Float.NaN

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapDraggableAnchors) return false
        return anchors == other.anchors
    }

    /**
     * This derives only from the map's hash, so instances that are equal through their maps hash
     * alike.
     */
    override fun hashCode(): Int = anchors.hashCode() * 31

    override fun toString(): String = "MapDraggableAnchors($anchors)"
}
