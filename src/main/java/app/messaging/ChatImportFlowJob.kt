/*
 * Clears the stored WhatsApp chat import data when the message id equals the onboarding phone
 * number, then sets the import state to Failure and, after a short pause, back to Idle.
 */
package app.messaging

import Vi.UploadState
import kotlinx.coroutines.delay
import ws.loops.app.service.LoopsMessagingService
import ws.loops.common.messaging.api.ChatImportMessage

suspend fun chatImportFlowJob(chatImportMessage: ChatImportMessage, service: LoopsMessagingService) {
    if (chatImportMessage.id != service.dataStore.getOnboardingPhoneNumber()) return

    service.dataStore.setWhatsAppChatProcessingId("")
    service.dataStore.setWhatsAppChatArchiveSize(0.0)
    service.dataStore.setWhatsAppChatUploadProgress(0.0f)
    service.dataStore.setInvitedWhatsAppChatPupIds(emptySet())
    service.dataStore.setWhatsAppChatImportState(UploadState.Failure)
    service.dataStore.setWhatsAppChatName("")
    // Failure stays stored for 250 ms before Idle overwrites it.
    delay(250L)
    service.dataStore.setWhatsAppChatImportState(UploadState.Idle)
}
