/*
 * Reads the repository's data store through d9.b_2.a0, casts the value to a Set, and reports
 * whether it contains uid.
 */
package app.theme

import app.channel2.CollectableFlow

class SetContainsCheck(private val repository: UserPreferencesRepository, private val uid: String) {
    suspend fun check(): Boolean {
        return (d9.b_2.a0(CollectableFlow(repository.dataStore.data, 18)) as Set<*>).contains(uid)
    }
}
