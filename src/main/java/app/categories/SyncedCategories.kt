/*
 * Holds the visible and hidden category lists as one value; `of` only calls the constructor.
 */
package app.categories

import app.collections.ItemList

data class SyncedCategories(
    val visible: ItemList,
    val hidden: ItemList,
) {
    companion object {
        fun of(
            visible: ItemList,
            hidden: ItemList,
        ): SyncedCategories = SyncedCategories(visible, hidden)
    }
}
