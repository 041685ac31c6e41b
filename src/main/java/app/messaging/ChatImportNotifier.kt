/*
 * Handles a chat import message only when its id equals the onboarding phone number saved in the
 * data store; otherwise nothing is stored or posted. When invitee ids are present, it resets the
 * saved WhatsApp chat name, archive size, progress and processing id, marks the import Uploaded,
 * and stores the union of invitee and member ids. A notification is then posted, using the default
 * title string and the fallback name when the message has no title or body.
 */
package app.messaging

import android.net.Uri
import app.ui.screens.postNotificationForChannel
import Vi.UploadState
import ws.loops.app.R
import ws.loops.app.service.LoopsMessagingService
import ws.loops.common.messaging.api.ChatImportMessage

suspend fun notifyChatImport(
  message: ChatImportMessage,
  service: LoopsMessagingService,
  fallbackName: String,
) {
  val dataStore = service.dataStore
  if (message.id != dataStore.getOnboardingPhoneNumber()) return
  // A null unknownIds gives null here, which is stored as false.
  val hasUnidentifiedUsers = message.unknownIds?.isNotEmpty()
  dataStore.setWhatsAppChatHasUnidentifiedUsers(hasUnidentifiedUsers ?: false)
  val inviteeIds = message.inviteeIds
  if (inviteeIds != null) {
    val invitedMemberIds = message.memberIds.orEmpty()
    val invitedIds = inviteeIds.toMutableSet()
    invitedIds.addAll(invitedMemberIds)
    dataStore.setWhatsAppChatName(null)
    dataStore.setWhatsAppChatArchiveSize(0.0)
    dataStore.setWhatsAppChatUploadProgress(0.0f)
    dataStore.setWhatsAppChatHasUnidentifiedUsers(hasUnidentifiedUsers ?: false)
    dataStore.setWhatsAppChatImportState(UploadState.Uploaded)
    dataStore.setInvitedWhatsAppChatPupIds(invitedIds)
    dataStore.setWhatsAppChatProcessingId("")
  }
  postNotificationForChannel(
      notificationUtilsProvider = service.notificationUtilsProvider,
      applicationContext = service,
      userId = message.channelId ?: "",
      messageType = "Chat Import Message",
      title = message.title ?: service.getString(R.string.default_title),
      body = message.body ?: fallbackName,
      soundFileUri = Uri.parse(message.channelId ?: ""))
}
