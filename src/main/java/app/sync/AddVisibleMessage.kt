package app.sync

import logging2.AppLogger
import ws.loops.common.model.Message

/**
 * Adds the message with the given id to the visible list and starts the message sync
 */
private suspend fun MessageSyncManager.addVisibleMessage(id: String?) {
  try {
    // Both stores must be open; otherwise the lookup is skipped.
    val message: Message? = if (storeFactory.isOpen() && localStoreFactory.isOpen()) {
      loggedInComponents.messages().findById(id).getOrNull()
    } else {
      AppLogger.k("not connected to realm")
      null
    }
    // A missing message leaves the list unchanged and starts no sync.
    if (message != null) {
      dataStore.addVisibleNotification(message.id)
      startMessageSync()
    }
  } catch (ex: Throwable) {
    // Every failure is logged and swallowed.
    AppLogger.c("Failed to add message to visible list", ex)
  }
}
