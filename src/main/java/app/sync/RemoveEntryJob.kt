/*
 * Removes one saved chat position under the owner's update mutex: it copies the current map, drops
 * entryKey and writes the rest back.
 */
package app.sync

import kotlinx.coroutines.sync.withLock

class RemoveEntryJob(private val owner: ChatPositionProvider, private val entryKey: String) {

    suspend fun run() {
        owner.updateMutex.withLock {
            val currentPositions = owner.positions.value.toMutableMap()
            currentPositions.remove(entryKey)
            owner.dataStore.setChatPosition(currentPositions)
        }
    }
}
