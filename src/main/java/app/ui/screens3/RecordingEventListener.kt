/*
 * Reacts to CameraX recording events. It keeps the latest non-status event and sets the recording
 * flag on Start. On Finalize it turns the torch off, then either tears down a failed recording or
 * publishes the saved video's URI. Every other event also refreshes durationText as mm:ss.
 */
package app.ui.screens3

import android.net.Uri
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.compose.runtime.MutableState
import androidx.core.util.Consumer
import app.coroutines.CaptureFileData
import app.media.MediaType
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import ws.loops.app.viewModel.CameraViewModel

class RecordingEventListener(
    private val eventRef: Ref.ObjectRef<VideoRecordEvent?>,
    private val recorderHolder: VideoCapture<Recorder>?,
    private val recordingRef: Ref.ObjectRef<Recording?>,
    private val model: CameraViewModel,
    private val isRecording: MutableState<Boolean>,
    private val durationText: MutableState<String>
) : Consumer<VideoRecordEvent> {
    override fun accept(event: VideoRecordEvent) {
        // Status events arrive repeatedly while recording, so only other events land in eventRef,
        // where RecordingStarter checks for Finalize before starting again.
        if (event !is VideoRecordEvent.Status) {
            eventRef.element = event
        }
        if (event is VideoRecordEvent.Start) {
            isRecording.value = true
        } else if (event is VideoRecordEvent.Finalize) {
            recorderHolder?.camera?.cameraControl?.enableTorch(false)
            // A failed finalize closes and clears the recording, resets the flag, and returns
            // before any duration is written.
            if (event.hasError()) {
                recordingRef.element?.close()
                recordingRef.element = null
                isRecording.value = false
                return
            }
            val videoUri: Uri = event.outputResults.outputUri
            val fileEvent = CaptureFileData(videoUri.toString(), MediaType.Video)
            model.eventChannel.publish(fileEvent, "CAPTURED_FILE_DATA")
        }
        val stats = event.recordingStats
        val totalSeconds = TimeUnit.NANOSECONDS.toSeconds(stats.recordedDurationNanos)
        // Hours are dropped: 3725 seconds gives 3725 % 3600 = 125, so minutes are 2 and seconds 5,
        // shown as 02:05.
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        durationText.value = "%02d:%02d".format(minutes, seconds)
    }
}
