/*
 * Plays one audio file at a time through a single MediaPlayer and mirrors its playback position
 * into a StateFlow; a coroutine copies the position while the file plays, and stopPlayback, called
 * directly or on completion, cancels that coroutine and releases the player.
 */
package app.chat.messages

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import logging2.AppLogger

class AudioPlayer(val onAudioFinishedPlaying: () -> Unit) {
    var player: MediaPlayer? = null
    var playbackJob: Job? = null
    var currentPath: String? = null
    val position = MutableStateFlow(0)

    /**
     * Does nothing when no player exists, so the position is not reset in that case.
     */
    fun stopPlayback() {
        if (player != null) {
            playbackJob?.cancel(null)
            playbackJob = null
            position.update { 0 }
            player?.stop()
            player?.release()
            player = null
        }
    }

    /**
     * Failures, including a null from MediaPlayer.create, come back as a failed Result instead of
     * throwing; the same path with a live player just seeks and restarts.
     */
    fun play(startPos: Int, context: Context, filePath: String) = runCatching {
        if (player == null || currentPath != filePath) {
            stopPlayback()
            if (currentPath != filePath) {
                position.update { 0 }
            }
            currentPath = filePath

            val fileUri = Uri.parse(filePath)
            val createdPlayer = MediaPlayer.create(context, fileUri)
                ?: throw IllegalStateException("Failed to create MediaPlayer")

            createdPlayer.setOnPreparedListener { prepared -> position.update { prepared.currentPosition } }
            // currentPath survives completion, so playing the same path again builds a new player
            // while the position flow stays at 0.
            createdPlayer.setOnCompletionListener { position.update { 0 }; stopPlayback(); onAudioFinishedPlaying() }
            player = createdPlayer
        }

        // 3 is MediaPlayer.SEEK_CLOSEST
        player?.seekTo(startPos.toLong(), 3)
        player?.start()

        // Only one tracking job runs at a time; the previous one is cancelled before the new one
        // is launched.
        playbackJob?.cancel(null)
        playbackJob = CoroutineScope(Dispatchers.Default).launch {
            // Publishes the position while the player plays; any failure only ends the tracking.
            try {
                while (isActive) {
                    val current = player
                    if (current == null || !current.isPlaying) break
                    position.update { player?.currentPosition ?: 0 }
                }
            } catch (e: Exception) {
                AppLogger.error("Exception in startPlaybackProgressTracking()", e)
            }
        }
    }
}
