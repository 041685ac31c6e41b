/*
 * Runs as a no-argument action. When isRecording is false, it may set the model's permission flag
 * and call c() on cameraState. Otherwise, with audio enabled, it sets recordingStatus, may light
 * the torch, and starts a timestamped MP4 recording in temp storage. The events of that recording
 * go to a RecordingEventListener, which shares the last event and the active Recording with this
 * class through the two ObjectRefs.
 */
package app.ui.screens3

import android.content.Context
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ui6.ComposeUtils
import app.util2.StorageLocation
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ExecutorService
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update
import ws.loops.app.viewModel.CameraViewModel

class RecordingStarter(
    private val cameraState: n7.g_2,
    private val model: CameraViewModel,
    private val audioEnabled: Boolean,
    private val recorderHolder: VideoCapture<Recorder>?,
    private val recordingRef: Ref.ObjectRef<VideoRecordEvent?>,
    private val context: Context,
    private val recordingRef2: Ref.ObjectRef<Recording?>,
    private val executor: ExecutorService?,
    private val isRecording: State<Boolean>,
    private val recordingStatus: MutableState<Boolean>,
    private val cameraMode: State<FlashMode>,
    private val errorState: MutableState<String>
) : Function0<Unit> {
    override fun invoke() {
        if (!isRecording.value) {
            // cameraState must be an n7.f_2 at runtime, or this cast throws ClassCastException.
            val permissionState = cameraState as n7.f_2
            if (permissionState.b() is n7.i_2) {
                // permissionRequested is set before c() is called on the state.
                model.permissionRequested.update { true }
                permissionState.c()
            }
        } else {
            if (audioEnabled) {
                recordingStatus.value = true
                // The torch is lit only for FlashMode.Auto or On, and only when there is a capture
                // use case; the listener switches it off on every Finalize.
                if ((cameraMode.value == FlashMode.Auto || cameraMode.value == FlashMode.On) && recorderHolder != null) {
                    recorderHolder.camera?.cameraControl?.enableTorch(true)
                }
                // A new recording starts only when none was made yet or the last one has finished.
                val lastEvent = recordingRef.element
                if (lastEvent == null || lastEvent is VideoRecordEvent.Finalize) {
                    // Locale.US keeps the timestamp's digits fixed regardless of the device
                    // locale, and the name has millisecond resolution.
                    val fileName = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US)
                        .format(System.currentTimeMillis()) + ".mp4"
                    val file = ComposeUtils.getFolderFile(context, StorageLocation.Temp, fileName)
                    val outputOptions = FileOutputOptions.Builder(file).build()
                    // The listener gets recordingRef as its event slot, recordingRef2 as its
                    // recording slot, recordingStatus as its recording flag and errorState as its
                    // duration text.
                    val listener = RecordingEventListener(recordingRef, recorderHolder, recordingRef2, model, recordingStatus, errorState)
                    val pendingRecording: Recording? = if (recorderHolder != null) {
                        recorderHolder.output
                            .prepareRecording(context, outputOptions)
                            .withAudioEnabled()
                            .start(executor!!, listener)
                    } else {
                        null
                    }
                    // Without a recorderHolder no recording starts and recordingRef2 is cleared.
                    recordingRef2.element = pendingRecording
                }
            }
        }
    }
}
