/*
 * Sends a file as a voice message with a waveform computed from the audio at path, and logs any
 * failure instead of throwing.
 */
package app.chat.messages

import app.media2.MediaUtils2
import java.io.File
import kotlinx.coroutines.CoroutineScope
import logging2.AppLogger
import ws.loops.app.viewModel.chat.ChatViewModel

suspend fun CoroutineScope.sendFileJob(path: String?, viewModel: ChatViewModel, file: File) {
    runCatching {
        // A null path throws inside runCatching and is only logged, while missing audio data or a
        // missing channel skips sending without a log.
        val audioSquares = MediaUtils2.extractAudioSquares(path!!) ?: return@runCatching
        val audioBars = MediaUtils2.computeWaveformBars(audioSquares)
        val channel = viewModel.channelHolder.flow.value ?: return@runCatching
        viewModel.messageProvider.sendMessageWithFile(
            channel,
            file = file,
            waveform = audioBars.toList(),
            isVoice = true
        )
    }.onFailure {
        AppLogger.error("Failed to send file", it)
    }
}
