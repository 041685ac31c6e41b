/*
 * When readIds contain d_2.c, drops the message from the visible notifications; if preferences
 * also remove its notification entry, its channelId is recorded in the caller's set.
 */
package app.sync

import com.bumptech.glide.d_2
import kotlinx.coroutines.sync.withLock
import logging2.AppLogger
import ws.loops.common.model.Message

internal suspend fun Message.markMessageRead(
  owner: MessageSyncManager,
  messageProvider1: MutableSet<String>
) {
  if (readIds.contains(d_2.c.orEmpty())) {
    owner.dataStore.removeVisibleNotification(id)
    if (owner.preferences.removeNotificationMessage(id, channelId)) {
      AppLogger.debug("message $id was marked as read, removing from cache and updating notification $channelId")
      // The caller's set is written only while holding owner.messageProvider.
      owner.messageProvider.withLock {
        messageProvider1.add(channelId)
      }
    }
  }
}
