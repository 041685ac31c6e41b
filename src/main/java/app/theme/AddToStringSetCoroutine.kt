/*
 * Looks up the preferences key mapped from the auth provider, reads the stored string set, using
 * an empty set when none exists, adds one value and writes the set back.
 */
package app.theme

import app.datastore.MutablePreferencesMap
import app.model2.AuthProvider
import app.util.collections.CollectionUtils4
import app.util.collections.EmptySet

suspend fun UserPreferencesRepository.addToStringSetCoroutine(
    dataStore: MutablePreferencesMap,
    setKey: AuthProvider,
    value: String,
) {
    val preferencesKey = UserPreferencesRepository.mapPlatformType(this, setKey)
    val stored = dataStore.get(preferencesKey) as Set<*>?
    val set = CollectionUtils4.toMutableSet(stored ?: EmptySet)
    set.add(value)
    dataStore.set(preferencesKey, set)
}
