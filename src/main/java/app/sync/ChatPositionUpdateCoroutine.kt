/*
 * Writes one channel's position into the stored map while holding the provider's updateMutex, so
 * concurrent writers don't lose each other's changes.
 */
package app.sync

import ws.loops.app.viewModel.chat.ChatPositionData

internal class ChatPositionUpdateCoroutine(
    private val provider: ChatPositionProvider,
    private val position: ChatPositionData,
    private val channelId: String,
) {

    suspend fun run() {
        provider.updateMutex.lock();
        try {
            // Works on a copy of the flow's current map; the repository receives the full map, not
            // a single entry.
            val currentPositions = positions.value.toMutableMap();
            // A position at the top is dropped rather than stored, so getPosition returns null for
            // that channel once the flow catches up.
            if (position.isAtTop) {
                currentPositions.remove(channelId);
            } else {
                currentPositions[channelId] = position;
            }
            dataStore.setChatPosition(currentPositions);
        } finally {
            provider.updateMutex.unlock();
        }
    }

    private val dataStore = provider.dataStore;
    private val positions = provider.positions;
}
