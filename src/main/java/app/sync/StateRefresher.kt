/*
 * Collects loaded sessions as a shared flow and passes each emission to pruneWorker.
 */
package app.sync

import app.ui.util2.ensureSharedFlow

private suspend fun MessageCacheManager.refresh() {
    store.loadSessions().ensureSharedFlow().collect {
        pruneWorker.trySend(ChannelsCreated(it))
    }
}
