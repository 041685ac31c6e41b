package ws.loops.app.viewModel

import android.content.Context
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
    private val cameraState = MutableStateFlow(createNavArgs<CameraArgs>(savedStateHandle).isBackCameraMode)

    /**
     * Backed by the saved state under CAMERA_PERMISSION_GRANTED and defaults to true, so the
     * permission counts as granted until a false value is stored.
     */
    val cameraPermissionGranted: StateFlow<Boolean> = savedStateHandle.getStateFlow(CAMERA_PERMISSION_GRANTED, true)
    /**
     * Same rule as the camera flag, under AUDIO_PERMISSION_GRANTED.
     */
    val audioPermissionGranted: StateFlow<Boolean> = savedStateHandle.getStateFlow(AUDIO_PERMISSION_GRANTED, true)
    private val isFlashOn = MutableStateFlow(false)
    /**
     * Unlimited capacity, so sending never suspends; only AnalyticsEvent items are acted on and
     * anything else is dropped.
     */
    val eventChannel = Channel<Any>(Channel.UNLIMITED)
    private val isRecording = MutableStateFlow(false)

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
        } else {
            AppLogger.warn("Failed to enable orientation listener")
        }
    }

    companion object {
        const val CAMERA_PERMISSION_GRANTED = "CAMERA_PERMISSION_GRANTED"
        const val AUDIO_PERMISSION_GRANTED = "AUDIO_PERMISSION_GRANTED"
    }
}
