/*
 * Maps a `Notification` to its id, which is used to build lazy-list keys.
 */
package app.category.ui

import app.callbacks2.Notification

object ItemIdReference : (Notification) -> Any {
    override fun invoke(item: Notification): Any {
        return item.id
    }
}
