package app.sync

import kotlinx.coroutines.flow.collect

class ResetStoreJob(private val owner: ChatPositionProvider) {

    suspend fun run() {
        // Clears every stored position, then collects positions until that flow completes.
        owner.dataStore.setChatPosition(emptyMap<String, ChatPosition>())
        owner.positions.collect()
    }
}
