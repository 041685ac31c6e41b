/*
 * Declares conversions from a Firebase RemoteMessage into each typed notification message, plus a
 * flow of per-channel unread counts for the signed-in profile.
 */
package ws.loops.common.messaging.api

import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.flow.Flow

interface NotificationMessageProvider {
    /**
     * Every converter returns a nullable result, so callers must handle null for a message that
     * doesn't map to that type.
     */
    fun toApproveMessage(message: RemoteMessage): ApproveMessage?
    fun toCancelNotification(message: RemoteMessage): CancelNotification?
    fun toChatImportMessage(message: RemoteMessage): ChatImportMessage?
    fun toInviteReminderMessage(message: RemoteMessage): InviteReminderMessage?
    fun toJoinMessage(message: RemoteMessage): JoinMessage?
    fun toNotificationMessage(message: RemoteMessage): NotificationMessage?
    fun toRejectMessage(message: RemoteMessage): RejectMessage?
    fun toRemoteCommandMessage(message: RemoteMessage): RemoteCommandMessage?
    fun toTaskReminderMessage(message: RemoteMessage): TaskReminderMessage?

    /** The channels with unread messages for the signed-in profile, as they change. */
    fun unreadCounts(): Flow<List<UnreadCount>>
}

/** A channel's count of unread messages. */
data class UnreadCount(val id: String, val count: Int)
