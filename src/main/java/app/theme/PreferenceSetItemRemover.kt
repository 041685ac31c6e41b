/*
 * Removes one string from the set that mapPlatformType picks for a provider, inside one DataStore
 * edit.
 */
package app.theme

import androidx.datastore.preferences.core.edit
import app.model2.AuthProvider

suspend fun UserPreferencesRepository.removeFromSet(platformType: AuthProvider, item: String) {
    dataStore.edit { preferences ->
        val key = mapPlatformType(platformType)
        // A missing set becomes empty, so the key ends up holding an empty set.
        val current = preferences[key]?.toMutableSet() ?: mutableSetOf()
        current.remove(item)
        preferences[key] = current
    }
}
