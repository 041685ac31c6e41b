/*
 * Downloads a GIF from a URL into a new cache file and sends it in the selected channel. The
 * message carries the current draft text and reply target. After a successful send, it clears the
 * composed text, the saved CHAT_MESSAGE entry and the input, then turns off both GIF flags. A
 * download that returns null shows the failure message and logs a warning. Any throwable also
 * shows the failure message, resets both flags and is logged.
 */
package app.chat.messages

import app.media2.getCacheFile
import app.util2.CacheFolder
import logging2.AppLogger
import org.joda.time.DateTime
import ws.loops.app.R
import ws.loops.app.viewModel.chat.ChatViewModel

class SendGifPreviewJob(
    private val viewModel: ChatViewModel,
    private val url: String
) {
    suspend fun run() {
        try {
            val targetFile = viewModel.context
                .getCacheFile(
                    CacheFolder.Files,
                    "vid_" + DateTime().r() + ".mp4"
                )
            val file = viewModel.fileUtilsProvider.downloadUrl(url, targetFile, false)
            if (file == null) {
                viewModel.showMessageResource(R.string.channel_send_gif_failure)
                AppLogger.shared.warn("Failed to download gif from send flow")
                return
            }
            // getOrThrow turns a failed send result into an exception, so the catch block handles
            // it. The !! on the selected channel likewise throws into the catch when no channel is
            // set.
            viewModel.messageProvider.sendMessage(
                channel = viewModel.selectedChannel.flow.value!!,
                text = viewModel.draft.flow.value,
                gifFile = file,
                isGif = true,
                replyTo = viewModel.replyTo.flow.value
            ).getOrThrow()
            // The input is reset only after a successful send, so a failed send leaves the draft
            // in place.
            val spanned = viewModel.buildSpannedText("")
            viewModel.spannedText.setValue(SpannedTextState(spanned, 0))
            viewModel.savedStateHandle.set("CHAT_MESSAGE", "")
            viewModel.resetInput()
            viewModel.isGifPreviewLoading.value = false
            viewModel.isGifSending.value = false
        } catch (t: Throwable) {
            viewModel.isGifPreviewLoading.value = false
            viewModel.isGifSending.value = false
            viewModel.showMessageResource(R.string.channel_send_gif_failure)
            AppLogger.shared.error("Failed to preview gif from send flow", t)
        }
    }
}
