/*
 * Passes every emission of loaded sessions to handleSessionsUpdate with the given scope.
 */
package app.sync

import kotlinx.coroutines.CoroutineScope

private suspend fun InAppNotificationProvider.collectStateUpdates(scope: CoroutineScope) {
    store.loadSessions().collect {
        handleSessionsUpdate(scope, it)
    }
}
