/*
 * Wraps a collection as a one-argument function whose behaviour is fixed by kind. Kinds 0, 1 and
 * any value other than 2 or 3 return membership. Kind 2 trims a mutable list to the collection's
 * elements. Kind 3 checks a map entry's View transition name.
 */
package app.ui3

import android.view.View
import androidx.core.view.ViewCompat

// Shared body of several one-argument lambdas over a collection, selected by kind
class CollectionPredicate(private val kind: Int, private val collection: Collection<Any?>) : (Any?) -> Any {
    fun matches(element: Any?): Boolean {
        return when (kind) {
            0 -> collection.contains(element)
            1 -> collection.contains(element)
            else -> collection.contains(element)
        }
    }

    override fun invoke(element: Any?): Any {
        return when (kind) {
            0 -> matches(element)
            1 -> matches(element)
            // Returns whether retainAll removed anything; the element must be a MutableList, or
            // the cast throws ClassCastException.
            2 -> (element as MutableList<Any?>).retainAll(collection)
            3 -> {
                val entry = element as Map.Entry<*, *>
                val value = entry.value as View
                collection.contains(ViewCompat.getTransitionName(value))
            }
            else -> matches(element)
        }
    }
}
