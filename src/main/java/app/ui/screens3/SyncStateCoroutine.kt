/*
 * With a non-null repository, writes newValue into the state holder only when it differs, then
 * calls dataStore.update(0).
 */
package app.ui.screens3

import app.collections.FileIdSet
import app.ui.lazy2.AppDefaults

class SyncStateCoroutine(
    val repository: FileIdSet?,
    val newValue: String,
    val dataStore: AppDefaults,
    val stateHolder: H0.l0_2<String?>
) {
    suspend fun invokeSuspend() {
        if (repository == null) return
        if (stateHolder.value == newValue) return
        stateHolder.value = newValue
        dataStore.update(0)
    }
}
