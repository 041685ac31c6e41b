package ws.loops.app.viewModel

import android.content.Context
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.provider.Settings
import androidx.camera.core.ImageProxy
import androidx.camera.video.FileOutputOptions
import androidx.core.content.ContextCompat
import app.util2.StorageLocation
import fileutils.getFolderFile
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.flow.update
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.auth.DispatcherProvider
import app.auth.OnboardingViewModelOwner
import app.coroutines.BaseActivityViewModel
import app.coroutines.DeviceOrientationListener
import util.toStateFlow
import analytics.AnalyticsEvent
import metrics.MetricsProvider
import app.navigation.args.CameraArgs
import app.navigation.createNavArgs
import app.navigation2.NavigationManager
import app.sync.ActivityProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.launch
import logging2.AppLogger

class CameraViewModel(
    context: Context,
    activityProvider: ActivityProvider,
    navigator: NavigationManager,
    private val savedStateHandle: SavedStateHandle,
    private val metricsProvider: MetricsProvider,
    private val dispatcherProvider: DispatcherProvider,
    internal val lifecycleObserver: OnboardingViewModelOwner
) :
    BaseActivityViewModel(
        context,
        activityProvider,
        navigator
    ) {

    val cameraEnabled = createNavArgs<CameraArgs>(savedStateHandle).enableVideoCapture
    val cameraState = MutableStateFlow(createNavArgs<CameraArgs>(savedStateHandle).isBackCameraMode)

    /**
     * Backed by the saved state under CAMERA_PERMISSION_GRANTED and defaults to true, so the
     * permission counts as granted until a false value is stored.
     */
    val cameraPermissionGranted: StateFlow<Boolean> = savedStateHandle.getStateFlow(CAMERA_PERMISSION_GRANTED, true)
    /**
     * Same rule as the camera flag, under AUDIO_PERMISSION_GRANTED.
     */
    val audioPermissionGranted: StateFlow<Boolean> = savedStateHandle.getStateFlow(AUDIO_PERMISSION_GRANTED, true)
    val isFlashOn = MutableStateFlow(false)
    /**
     * Unlimited capacity, so sending never suspends; only AnalyticsEvent items are acted on and
     * anything else is dropped.
     */
    val eventChannel = Channel<Any>(Channel.UNLIMITED)
    val isRecording = MutableStateFlow(false)

    /**
     * With selections 0, 2, 1, pagedState goes (0,0), (0,0), (0,2), (2,1).
     */
    @JvmField internal val selectedIndex = MutableStateFlow(0)

    // Pairs the previously selected index with the current one.
    val pagedState: StateFlow<Pair<Int, Int>> =
        selectedIndex.scan(Pair(0, 0)) { previous, index -> Pair(previous.second, index) }
            .toStateFlow(viewModelScope, Pair(0, 0))

    init {
        val orientationListener = DeviceOrientationListener(context, this)
        viewModelScope.launch(Dispatchers.Default) {
            // Runs until the channel is closed or viewModelScope is cancelled.
            for (event in eventChannel) {
                if (event is AnalyticsEvent) {
                    metricsProvider.reportMetric(event, null)
                }
            }
        }
        // If orientation cannot be detected, the failure is only logged and the listener stays
        // disabled.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable()
            viewModelScope.launch {
                try {
                    awaitCancellation()
                } finally {
                    orientationListener.disable()
                }
            }
        } else {
            AppLogger.warn("Failed to enable orientation listener")
        }
    }

    // The camera screen's members (app/ui/screens3/CameraScreenKt): isFlashOn asks for the permission dialog and
    // isRecording marks the camera refused, as the screen's permission handlers set them.

    /** The video tab is offered when the route enables video capture. */
    val isVideoAvailable: Boolean get() = cameraEnabled

    /** Each item asks the screen for the microphone, once the camera is granted. */
    val recordingStatus = Channel<Unit>(Channel.UNLIMITED)

    /** A granted camera is stored and the microphone asked for next; a refused one is stored and the screen left. */
    fun onCameraPermissionResult(granted: Boolean) {
        if (granted) {
            isFlashOn.update { false }
            savedStateHandle[CAMERA_PERMISSION_GRANTED] = true
            metricsProvider.reportMetric(AnalyticsEvent.CameraPermissionApproved, null)
            recordingStatus.trySend(Unit)
        } else {
            isRecording.update { true }
            metricsProvider.reportMetric(AnalyticsEvent.CameraPermissionDenied, null)
            savedStateHandle[CAMERA_PERMISSION_GRANTED] = false
            navigateBack()
        }
    }

    /** The microphone's answer, stored for the video's sound. */
    fun onAudioPermissionResult(granted: Boolean) {
        if (granted) isFlashOn.update { false }
        savedStateHandle[AUDIO_PERMISSION_GRANTED] = granted
        metricsProvider.reportMetric(
            if (granted) AnalyticsEvent.RecordAudioPermissionApproved else AnalyticsEvent.RecordAudioPermissionDenied, null
        )
    }

    /** Closing the permission dialog: with the camera granted it just closes, else the screen is left. */
    fun dismissPermissionDialog() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            isFlashOn.update { false }
        } else {
            isRecording.update { true }
            navigateBack()
        }
    }

    /** The system's settings page of this app, where its permissions are given. */
    fun openAppSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun onSettingsClicked() = openAppSettings(activityProvider.activity ?: context)

    /** true: the back lens; false: the front one. */
    fun onCameraSwitched(isBackCamera: Boolean) = cameraState.update { isBackCamera }

    /** A video's file in the app's temp folder, named by the time it starts. */
    fun createVideoOutputOptions(): FileOutputOptions {
        val name = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US).format(System.currentTimeMillis()) + ".mp4"
        return FileOutputOptions.Builder(getFolderFile(context, StorageLocation.Temp, name)).build()
    }

    fun onVideoSaved(uri: Uri) = returnCapturedFile(uri)

    /** The photo upright (mirrored as seen from the front lens) as a JPEG in the temp folder, handed back. */
    fun saveTempImage(image: ImageProxy, isBackCamera: Boolean) {
        val matrix = Matrix().apply {
            postRotate(image.imageInfo.rotationDegrees.toFloat())
            if (!isBackCamera) postScale(-1f, 1f)
        }
        val bitmap = image.use { it.toBitmap() }.let { Bitmap.createBitmap(it, 0, 0, it.width, it.height, matrix, true) }
        val file = getFolderFile(context, StorageLocation.Temp, UUID.randomUUID().toString() + ".jpg")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        returnCapturedFile(Uri.fromFile(file))
    }

    /** The caller (the chat) reads the captured file's Uri under CAPTURED_FILE_DATA once the camera is left. */
    private fun returnCapturedFile(uri: Uri) {
        navigator.send { _, navController -> navController.previousBackStackEntry?.savedStateHandle?.set(CAPTURED_FILE_DATA, uri) }
        navigateBack()
    }

    companion object {
        const val CAMERA_PERMISSION_GRANTED = "CAMERA_PERMISSION_GRANTED"
        const val AUDIO_PERMISSION_GRANTED = "AUDIO_PERMISSION_GRANTED"
        const val CAPTURED_FILE_DATA = "CAPTURED_FILE_DATA"
    }
}
