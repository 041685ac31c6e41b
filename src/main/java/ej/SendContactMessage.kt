/*
 * Sends one vCard contact to a channel as a message and returns the outcome as a Result instead of
 * throwing.
 */
package ej

import ezvcard.VCard
import logging2.AppLogger
import app.ui.screens2.ScreenComposables
import ws.loops.app.viewModel.loopSelection.LoopSelectionViewModel
import ws.loops.app.viewModel.loopSelection.findContact
import ws.loops.common.model.Channel
import ws.loops.common.model.Message

class SendContactMessage(
    private val viewModel: LoopSelectionViewModel,
    private val contact: VCard,
    private val channel: Channel,
) {
    suspend operator fun invoke(): Result<Message> = runCatching {
        val file = ScreenComposables.savePhotoToTempFile(viewModel.context, contact)
        val phonesByType = ScreenComposables.phonesByType(contact)
        // Phone numbers of all types are combined to look up a directory profile. Its id is passed
        // only when a profile is found; otherwise null is passed.
        val publicUserProfile =
            viewModel.loggedInComponents.userDirectory.findContact(phonesByType.values.flatten())
        // getOrThrow turns a failed send into an exception inside runCatching, so it is logged and
        // returned as a failure.
        viewModel.messageProvider3.sendMessage(
            channel, contact.formattedName.value, phonesByType, replyTo = file, optionsMessageUpload = publicUserProfile?.id,
        ).getOrThrow()
    }.onFailure { AppLogger.error("failed to send contact message", it) }
}
