/*
 * Clears every stored chat position, then collects the positions flow without using its values, so
 * run lasts as long as that flow does.
 */
package app.sync

import kotlinx.coroutines.flow.collect
import ws.loops.app.viewModel.chat.ChatPositionData

class ResetStoreJob(private val owner: ChatPositionProvider) {

    suspend fun run() {
        owner.dataStore.setChatPosition(emptyMap<String, ChatPositionData>())
        owner.positions.collect()
    }
}
