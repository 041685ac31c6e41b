package app.sync

import logging2.AppLogger
import ws.loops.common.model.Message

/**
 * Adds the message with the given id to the visible list and starts the message sync
 */
suspend fun MessageSyncManager.addVisibleMessage(id: String?) {
  try {
    // Both stores must be open; otherwise the lookup is skipped.
    val message: Message? = if (storeFactory.isOpen() && localStoreFactory.isOpen()) {
      id?.let { loggedInComponentManager.getMessageProvider().getMessage(it).getOrNull() }
    } else {
      AppLogger.warn("not connected to realm")
      null
    }
    // A missing message leaves the list unchanged and starts no sync.
    if (message != null) {
      dataStore.addVisibleNotification(message.id)
      startMessageSync()
    }
  } catch (ex: Throwable) {
    // Every failure is logged and swallowed.
    AppLogger.errorWithThrowable("Failed to add message to visible list", ex)
  }
}
