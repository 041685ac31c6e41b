package app.sync

import kotlinx.coroutines.flow.first
import logging2.AppLogger

/** Reports the chat positions kept from an earlier run once they are read. */
internal class ChatPositionInitCoroutine(private val provider: ChatPositionProvider) {
    suspend fun run() {
        val stored = provider.dataStore.chatPositionMap.first()
        AppLogger.debug("chat positions loaded for ${stored.size} channels")
    }
}
