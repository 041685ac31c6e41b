package app.messaging2

import com.google.firebase.messaging.RemoteMessage
import com.google.gson.j_2
import ws.loops.common.messaging.api.ApproveMessage
import ws.loops.common.messaging.api.CancelNotification
import ws.loops.common.messaging.api.FennoToMessage
import ws.loops.common.messaging.api.InviteReminderMessage
import ws.loops.common.messaging.api.JoinMessage
import ws.loops.common.messaging.api.NotificationMessage
import ws.loops.common.messaging.api.NotificationMessageProvider
import ws.loops.common.messaging.api.RejectMessage
import ws.loops.common.messaging.api.RemoteCommandMessage
import ws.loops.common.messaging.api.TaskReminderMessage

/**
 * Each method reads the string under the "data" key of the remote message's data map. It passes
 * that string with the target class to gson.b. The method returns null only when the key is
 * absent.
 */
public class GsonNotificationMessageProvider(
  private val gson: j_2,
) : NotificationMessageProvider {
  public override fun toCancelNotification(remoteMessage: RemoteMessage): CancelNotification? {
    val data: String? = remoteMessage.data["data"]
    return data?.let {
        // Anything gson.b throws is not caught here and reaches the caller.
        gson.b(CancelNotification::class.java, data)
    }
  }

  public override fun toRejectMessage(remoteMessage: RemoteMessage): RejectMessage? {
    val data: String? = remoteMessage.data["data"]
    return data?.let {
        gson.b(RejectMessage::class.java, data)
    }
  }

  public override fun toApproveMessage(remoteMessage: RemoteMessage): ApproveMessage? {
    val data: String? = remoteMessage.data["data"]
    return data?.let {
        gson.b(ApproveMessage::class.java, data)
    }
  }

  public override fun toFennoToMessage(remoteMessage: RemoteMessage): FennoToMessage? {
    val data: String? = remoteMessage.data["data"]
    return data?.let {
        gson.b(FennoToMessage::class.java, data)
    }
  }

  public override fun toInviteReminderMessage(remoteMessage: RemoteMessage): InviteReminderMessage? {
    val data: String? = remoteMessage.data["data"]
    return data?.let {
        gson.b(InviteReminderMessage::class.java, data)
    }
  }

  public override fun toRemoteCommandMessage(remoteMessage: RemoteMessage): RemoteCommandMessage? {
    val data: String? = remoteMessage.data["data"]
    return data?.let {
        gson.b(RemoteCommandMessage::class.java, data)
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
        gson.b(NotificationMessage::class.java, data)
    }
  }

  public override fun toTaskReminderMessage(remoteMessage: RemoteMessage): TaskReminderMessage? {
    val data: String? = remoteMessage.data["data"]
    return data?.let {
        gson.b(TaskReminderMessage::class.java, data)
    }
  }

  public override fun toJoinMessage(remoteMessage: RemoteMessage): JoinMessage? {
    val data: String? = remoteMessage.data["data"]
    return data?.let {
        gson.b(JoinMessage::class.java, data)
    }
  }
}
