package app.messaging2

import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onStart
import ws.loops.common.messaging.api.ChannelProvider
import ws.loops.common.messaging.api.UnreadCount
import ws.loops.common.messaging.api.ApproveMessage
import ws.loops.common.messaging.api.CancelNotification
import ws.loops.common.messaging.api.ChatImportMessage
import ws.loops.common.messaging.api.InviteReminderMessage
import ws.loops.common.messaging.api.JoinMessage
import ws.loops.common.messaging.api.NotificationMessage
import ws.loops.common.messaging.api.NotificationMessageProvider
import ws.loops.common.messaging.api.RejectMessage
import ws.loops.common.messaging.api.RemoteCommandMessage
import ws.loops.common.messaging.api.TaskReminderMessage

/**
 * Each method reads the string under the "data" key of the remote message's data map. It passes
 * that string with the target class to Gson.fromJson. The method returns null only when the key is
 * absent.
 */
public class GsonNotificationMessageProvider(
  private val gson: Gson,
  private val channelProvider: () -> ChannelProvider = { error("no session's channels to count") },
) : NotificationMessageProvider {
  /** The session's channels with unread messages and how many, counted again at each channel change. */
  override fun unreadCounts(): Flow<List<UnreadCount>> = channelProvider().let { channels ->
    // a count that fails (no signed-in profile) is skipped
    channels.events.map { }.onStart { emit(Unit) }.mapNotNull {
      channels.setNotificationsEnabled(false).getOrNull()?.map { (id, count) -> UnreadCount(id, count) }
    }
  }

  public override fun toCancelNotification(remoteMessage: RemoteMessage): CancelNotification? {
    val data: String? = remoteMessage.data["data"]
    return data?.let {
        // Anything Gson.fromJson throws is not caught here and reaches the caller.
        gson.fromJson(data, CancelNotification::class.java)
    }
  }

  public override fun toRejectMessage(remoteMessage: RemoteMessage): RejectMessage? {
    val data: String? = remoteMessage.data["data"]
    return data?.let {
        gson.fromJson(data, RejectMessage::class.java)
    }
  }

  public override fun toApproveMessage(remoteMessage: RemoteMessage): ApproveMessage? {
    val data: String? = remoteMessage.data["data"]
    return data?.let {
        gson.fromJson(data, ApproveMessage::class.java)
    }
  }

  public override fun toChatImportMessage(remoteMessage: RemoteMessage): ChatImportMessage? {
    val data: String? = remoteMessage.data["data"]
    return data?.let {
        gson.fromJson(data, ChatImportMessage::class.java)
    }
  }

  public override fun toInviteReminderMessage(remoteMessage: RemoteMessage): InviteReminderMessage? {
    val data: String? = remoteMessage.data["data"]
    return data?.let {
        gson.fromJson(data, InviteReminderMessage::class.java)
    }
  }

  public override fun toRemoteCommandMessage(remoteMessage: RemoteMessage): RemoteCommandMessage? {
    val data: String? = remoteMessage.data["data"]
    return data?.let {
        gson.fromJson(data, RemoteCommandMessage::class.java)
    }
  }

  /**
   * This is the only conversion with a fallback key.
   */
  public override fun toNotificationMessage(remoteMessage: RemoteMessage): NotificationMessage? {
    // When "data" is missing, the "loops" entry is used instead. Null is returned only when
    // neither key is present.
    val data: String? = remoteMessage.data["data"]
      ?: remoteMessage.data["loops"]
    return data?.let {
        gson.fromJson(data, NotificationMessage::class.java)
    }
  }

  public override fun toTaskReminderMessage(remoteMessage: RemoteMessage): TaskReminderMessage? {
    val data: String? = remoteMessage.data["data"]
    return data?.let {
        gson.fromJson(data, TaskReminderMessage::class.java)
    }
  }

  public override fun toJoinMessage(remoteMessage: RemoteMessage): JoinMessage? {
    val data: String? = remoteMessage.data["data"]
    return data?.let {
        gson.fromJson(data, JoinMessage::class.java)
    }
  }
}
