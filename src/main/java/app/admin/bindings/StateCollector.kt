/*
 * Suspend callback that calls loadState(0) on the given AppDefaults; the passed scope is unused.
 */
package app.admin.bindings

import app.ui.lazy2.AppDefaults
import kotlinx.coroutines.CoroutineScope

class StateCollector(private val stateObservable: AppDefaults) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        stateObservable.loadState(0)
    }
}
