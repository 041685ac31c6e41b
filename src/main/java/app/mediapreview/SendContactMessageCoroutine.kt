package app.mediapreview

import logging2.AppLogger
import app.ui.ChannelUiHelpers
import wc.c_2
import ws.loops.app.viewModel.mediaPreview.MediaPreviewViewModel
import ws.loops.common.model.Channel
import ws.loops.common.model.Message
import kotlin.coroutines.cancellation.CancellationException

suspend fun sendContactMessageCoroutine(
        viewModel: MediaPreviewViewModel,
        contactFile: c_2,
        channel: Channel
) : Result<Message> {
    // Any failure other than cancellation, including a failed postMessage surfaced by getOrThrow or a non-String value,
    // becomes a failed Result that is shown, logged and returned, not rethrown. Cancellation is rethrown.
    return runCatching {
        val photoFile = ChannelUiHelpers.savePhotoToTempFile(viewModel.context, contactFile)
        val phones = ChannelUiHelpers.phonesByType(contactFile)
        val userId = viewModel.loggedInComponentManager.userRepository().findUser(Dd.C_2.q(phones.values))?.id
        val messageProvider = viewModel.messageProvider
        return@runCatching messageProvider.postMessage(channel, contactFile.a().value as String, phones, null, null, photoFile, userId).getOrThrow()
    }.onFailure {
        if (it is CancellationException) throw it
        viewModel.showError(2131887300)
        AppLogger.error("failed to send contact message", it)
    }
}
