/*
 * Each ChannelSettingsUpdated event collects loaded sessions and passes every emission to
 * pruneWorker via trySend. Later events wait until that collection ends.
 */
package app.sync

private suspend fun MessageCacheManager.collectEvents() {
    events.observe().collect {
        if (it is ChannelSettingsUpdated) {
            databaseStateManager.store.loadSessions().collect {
                pruneWorker.trySend(ChannelsCreated(it))
            }
        }
    }
}
