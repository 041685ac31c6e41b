/*
 * Drops every match of an id from the visible notification id set; a missing set is written back
 * empty.
 */
package app.theme

import androidx.datastore.preferences.core.MutablePreferences
import app.theme.PreferenceKeys.visibleNotificationIdsKey

fun MutablePreferences.pruneVisibleNotificationId(id: String) {
    visibleNotificationIdsKey.let { key ->
        val visibleIds = this[key]?.toMutableSet() ?: mutableSetOf()
        this[key] = visibleIds.filterNot { id == it }.toSet()
    }
}
