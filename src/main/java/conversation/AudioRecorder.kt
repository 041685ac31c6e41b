package conversation

import android.media.MediaRecorder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import logging2.AppLogger

/** A voice memo being recorded: the recorder, its loudness and how many seconds it has run. */
class AudioRecorder {
    var mediaRecorder: MediaRecorder? = null
    lateinit var amplitude: MutableStateFlow<Double>
    lateinit var durationSeconds: MutableStateFlow<Int>
    private var amplitudeJob: Job? = null
    private var timerJob: Job? = null

    /** Starts (again) polling the amplitude and counting the seconds. */
    fun startUpdates() {
        durationSeconds.value = 0
        resumeUpdates()
    }

    /** Polls the amplitude and counts the seconds on from where they stand. */
    private fun resumeUpdates() {
        amplitudeJob?.cancel()
        timerJob?.cancel()
        timerJob = CoroutineScope(Dispatchers.Default).launch {
            while (isActive) {
                delay(1000L)
                durationSeconds.value += 1
            }
        }
        amplitudeJob = CoroutineScope(Dispatchers.Default).launch {
            while (isActive) {
                amplitude.value = (mediaRecorder?.maxAmplitude ?: 0).toDouble()
                delay(100L)
            }
        }
    }

    /** Pauses the recorder and its updates (the seconds stand still). */
    fun pause() {
        timerJob?.cancel()
        amplitudeJob?.cancel()
        amplitude.value = 0.0
        try {
            mediaRecorder?.pause()
        } catch (e: Exception) {
            AppLogger.e("failed to pause audio recording", e)
        }
    }

    /** Goes on recording after [pause]. */
    fun resume() {
        try {
            mediaRecorder?.resume()
        } catch (e: Exception) {
            AppLogger.e("failed to resume audio recording", e)
        }
        resumeUpdates()
    }

    /** Stops the updates and the recorder; a recorder stopped right after its start may throw, and is released anyway. */
    fun stop() {
        timerJob?.cancel()
        timerJob = null
        amplitudeJob?.cancel()
        amplitudeJob = null
        amplitude.value = 0.0
        val recorder = mediaRecorder ?: return
        try {
            recorder.stop()
        } catch (e: Exception) {
            AppLogger.e("failed to stop audio recording", e)
        }
        recorder.reset()
        recorder.release()
        mediaRecorder = null
    }
}
