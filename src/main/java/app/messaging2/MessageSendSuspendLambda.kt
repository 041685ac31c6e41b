/*
 * Finishes sending a message that already exists as a placeholder. It stamps the first attachment
 * with the current time, resolves that attachment in the message database store, caches the file,
 * then saves and publishes the message. Error and Pending statuses are kept; any other status
 * becomes Scheduled when scheduledAt is given, else Sending.
 */
package app.messaging2

import app.model2.FileAttachment
import app.model2.MessageStatus
import app.model2.PublicUserProfile
import app.time.now
import java.io.File
import org.joda.time.DateTime
import ws.loops.common.model.Channel
import ws.loops.common.model.Message

internal suspend inline fun MessageRepository.sendMessageSteps(
    file: File,
    scheduledAt: DateTime?,
    text: String,
    mentionIds: List<String>,
    channel: Channel,
    preemptiveMessage: Message?
) {
    // Throws IllegalArgumentException when the placeholder or its attachment is missing, before
    // anything is written.
    val message = preemptiveMessage ?: throw IllegalArgumentException("no preemptive message found")
    val attachment = message.attachments?.firstOrNull() ?: throw IllegalArgumentException("no attachment found")
    val currentMillis = now()
    val resolveFirst = (attachment as FileAttachment).copy(updatedAt = currentMillis, createdAt = currentMillis)
    val mDbStore = getMessageDbStore()
    mDbStore.resolveFirstItem(resolveFirst, null).getOrThrow()
    cacheAttachment(attachment, file, message.type)
    val status = when (message.status) {
        MessageStatus.Error -> MessageStatus.Error
        MessageStatus.Pending -> MessageStatus.Pending
        else -> if (scheduledAt == null) MessageStatus.Sending else MessageStatus.Scheduled
    }
    val attachments = setOf(resolveFirst)
    // Mentions whose profile lookup fails or yields null are dropped.
    val savingMessage = message.copy(
        createdAt = currentMillis,
        updatedAt = currentMillis,
        scheduledAt = scheduledAt,
        attachments = attachments,
        status = status,
        text = text,
        mentionedProfiles = mentionIds.mapNotNull { userDbStore.value.markRead(it).getOrNull() as PublicUserProfile? }
    )
    publishMessage(savingMessage, channel, false).getOrThrow()
}
