/*
 * Handles each emitted batch of messages by marking every message read in parallel, collecting the
 * channels that need an alert, and then showing one messaging notification per channel from the
 * messages stored for it.
 */
package app.sync

import com.bumptech.glide.d_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.FlowCollector
import logging2.AppLogger
import notifications.showMessagingNotification
import ws.loops.common.model.Message

class BatchMessageHandler(
    val scope: CoroutineScope,
    val manager: MessageSyncManager
) : FlowCollector<List<Message>> {
    override suspend fun emit(value: List<Message>) = handleMessages(value)

    suspend fun handleMessages(messages: List<Message>) {
        // Nothing can be processed until the signed-in profile is known
        if (d_2.c == null) {
            AppLogger.debug("couldn't get self profile id")
            return
        }

        // Filled by the async jobs below; as a set, a channel named by several messages is
        // notified only once.
        val channelsToNotify = mutableSetOf<String>()

        val messageJobs = messages.map { message ->
            scope.async { message.markMessageRead(manager, channelsToNotify) }
        }

        // Notify only after every job finishes so the set is complete; if one job fails, awaitAll
        // throws and no notification is shown.
        messageJobs.awaitAll()

        channelsToNotify.forEach { channelId ->
            val channelMessages = manager.preferences.getNotificationMessages(channelId)
            showMessagingNotification(
                manager.notificationUtilsProvider,
                manager.context,
                channelId,
                messages = channelMessages
            )
        }
    }
}
