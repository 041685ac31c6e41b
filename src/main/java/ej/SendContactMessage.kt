package ej

import contacts.Recipient
import logging2.AppLogger
import app.ui.screens2.ScreenComposables
import ws.loops.app.viewModel.loopSelection.LoopSelectionViewModel
import ws.loops.common.model.Channel
import ws.loops.common.model.Message

class SendContactMessage(
    private val viewModel: LoopSelectionViewModel,
    private val contact: Recipient,
    private val channel: Channel,
) {
    /**
     * Failures are logged and returned as a failed Result rather than thrown, so callers running
     * several sends keep going.
     */
    suspend operator fun invoke(): Result<Message> = runCatching {
        val file = ScreenComposables.savePhotoToTempFile(viewModel.context, contact)
        val phonesByType = ScreenComposables.phonesByType(contact)
        val publicUserProfile =
            viewModel.componentManager.contacts().findContact(Dd.C_2.q(phonesByType.values))
        viewModel.messageProvider3.sendMessageWithFile(
            channel, contact.address().value, phonesByType, file = file, contactUserId = publicUserProfile?.id,
        )
    }.onFailure { AppLogger.error("failed to send contact message", it) }
}
