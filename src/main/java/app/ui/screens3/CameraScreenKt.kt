/*
 * Shows a CameraX preview that takes photos and, when the view model reports video support,
 * records video, all driven by CameraViewModel flows. CameraScreen collects permission and model
 * state and builds one Preview, one ImageCapture and an optional VideoCapture. It rebinds the
 * preview with whichever capture use case the selected tab picks, except while a recording runs.
 * Taps on CaptureButton call CameraScreen's remembered lambdas, which take a picture or start and
 * stop a Recording whose events arrive on a single-thread executor and update an elapsed-time
 * label. The smaller buttons hide themselves while recording, and a permission dialog appears when
 * the model's flags call for it.
 */
package app.ui.screens3

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.MediaActionSound
import android.media.SoundPool
import android.os.Build
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageProxy
import androidx.camera.core.MirrorMode
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.PendingRecording
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.camera.view.PreviewView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cameraswitch
import androidx.compose.material.icons.filled.FlashOff
import androidx.compose.material.icons.filled.FlashOn
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.sharp.Lens
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.concurrent.futures.await
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.flowWithLifecycle
import app.theme.AppTheme
import app.theme.Dimens
import app.theme.LoopTheme
import app.ui.components.ConfirmDialogForPermission
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.receiveAsFlow
import ws.loops.app.R
import ws.loops.app.viewModel.CameraViewModel

/**
 * Used as the outer size of the capture ring before its inner padding.
 */
val CaptureRingSize=78.dp

/**
 * These values are used as sizes rather than gaps. ButtonPadding sizes the settings and flash
 * buttons and sets the timer pill's minimum height. LargeSpacing sizes the flip slot and its
 * matching spacer, MediumSpacing and SmallSpacing size icons, and ControlSpacing sets the tab row
 * height.
 */
val ButtonPadding=40.dp
val ControlSpacing=42.dp
val LargeSpacing=54.dp
val MediumSpacing=28.dp
val SmallSpacing=26.dp

/**
 * MissingPermission is suppressed for withAudioEnabled, which is only called after the microphone
 * permission has been checked as granted.
 */
@SuppressLint("MissingPermission")
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun CameraScreen(model:CameraViewModel=hiltViewModel()){
    val context = LocalContext.current

    // Each system dialog result is passed straight to the view model rather than read from local
    // state.
    val cameraPermission=rememberPermissionState(
        Manifest.permission.CAMERA,
        model::onCameraPermissionResult
    )

    val microphonePermission=rememberPermissionState(
        Manifest.permission.RECORD_AUDIO,
        model::onAudioPermissionResult
    )

    val isRecording by model.isRecording.collectAsState()
    val cameraEnabled by model.cameraPermissionGranted.collectAsState()
    val audioEnabled by model.audioPermissionGranted.collectAsState()
    // Chooses the lens below: true selects the back camera and false the front. The same flag is
    // passed with every captured photo.
    val permissionState by model.cameraState.collectAsState()
    // Despite its name, this flag controls the permission dialog at the end of the screen and has
    // no effect on flash. Flash uses the local flashMode.
    val currentFlash by model.isFlashOn.collectAsState()
    // Used as the target rotation of both capture use cases.
    val selectedIndex by model.selectedIndex.collectAsState()
    // Only the second value is read. It is the angle in degrees that the top and flip buttons
    // animate to.
    val pagingItems by model.pagedState.collectAsState()

    // True from the start of a recording until its Finalize event. While it is true, rebinding is
    // skipped and the settings, flash, flip and tab controls are hidden.
    var isVideoMode by remember { mutableStateOf(false) }
    var flashMode by remember { mutableStateOf(FlashMode.Off) }
    // Holds the mm:ss recording timer shown at the top of the screen. Null hides it.
    var lastSavedUri by remember { mutableStateOf<String?>(null) }
    // These are plain locals, not Compose state, so assigning them causes no recomposition. The
    // remembered lambdas that read and write them keep the variables they captured when they were
    // created.
    var recording: Recording? = remember<Recording?> { null }
    var pendingRecording: PendingRecording? = remember<PendingRecording?> { null }
    val container=remember { Modifier.fillMaxSize() }
    // Shared by the preview and the photo capture so both choose a 4:3 size when the camera offers
    // one. Otherwise CameraX picks a size automatically.
    val resolutionSelector = remember {
        ResolutionSelector.Builder()
            .setAspectRatioStrategy(AspectRatioStrategy.RATIO_4_3_FALLBACK_AUTO_STRATEGY)
            .build()
    }

    // Built once, so the builder's rotation only reflects the first composition. The selectedIndex
    // effect below keeps it current afterwards.
    val imageCapture=remember {
        ImageCapture.Builder()
            .setResolutionSelector(resolutionSelector)
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .setTargetRotation(selectedIndex)
            .build()
    }

    val isVideoAvailable = model.isVideoAvailable
    // Null when the model reports no video support. Every use below checks for null and falls back
    // to imageCapture.
    val videoCapture = remember(isVideoAvailable) {
        if (isVideoAvailable) {
            VideoCapture.Builder(Recorder.Builder().build())
                .setMirrorMode(MirrorMode.MIRROR_MODE_ON_FRONT_ONLY)
                .setTargetRotation(selectedIndex)
                .build()
        } else {
            null
        }
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    val recordingStatus = model.recordingStatus
    // receiveAsFlow hands each status event to a single collector once. flowWithLifecycle pauses
    // collection while the lifecycle is below STARTED.
    val events = remember(recordingStatus, lifecycleOwner) {
        recordingStatus.receiveAsFlow().flowWithLifecycle(lifecycleOwner.lifecycle)
    }

    // Re-reads the permission results whenever the screen comes back to the foreground
    DisposableEffect(Unit) {
        // Runs on every resume, for example after returning from the app settings opened by the
        // dialog. This way grants made outside the app reach the model.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                model.onCameraPermissionResult(cameraPermission.status.isGranted)
                model.onAudioPermissionResult(microphonePermission.status.isGranted)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    LaunchedEffect(selectedIndex) {
        // Updates the existing use cases in place, so no rebind is needed when the rotation
        // changes.
        imageCapture.targetRotation = selectedIndex
        videoCapture?.targetRotation = selectedIndex
    }

    LaunchedEffect(Unit) {
        // Each recording status event from the model asks for the microphone permission if it is
        // not yet granted.
        events.collect {
            if (!microphonePermission.status.isGranted) {
                microphonePermission.launchPermissionRequest()
            }
        }
    }

    Box(modifier = container) {
        if (cameraEnabled) {
            // One thread runs both photo callbacks and recording events. It is shut down in the
            // dispose effect below.
            val executor = remember { Executors.newSingleThreadExecutor() }
            // Stays null until the provider future completes. The rebind effect does nothing until
            // then.
            val cameraProvider by produceState<ProcessCameraProvider?>(null) {
                value = ProcessCameraProvider.getInstance(context).await()
            }
            val previewView = remember {
                PreviewView(context).apply {
                    id = View.generateViewId()
                    // FIT_CENTER letterboxes the 4:3 stream instead of cropping it.
                    scaleType = PreviewView.ScaleType.FIT_CENTER
                    implementationMode = PreviewView.ImplementationMode.COMPATIBLE
                }
            }
            // Attached to the same PreviewView instance that AndroidView displays further down.
            val preview = remember {
                Preview.Builder()
                    .setResolutionSelector(resolutionSelector)
                    .build()
                    .also { it.setSurfaceProvider(previewView.surfaceProvider) }
            }
            val selector = remember(permissionState) {
                if (permissionState) CameraSelector.DEFAULT_BACK_CAMERA else CameraSelector.DEFAULT_FRONT_CAMERA
            }
            // Animates toward the model's angle whenever pagingItems changes.
            val buttonRotation by animateFloatAsState(pagingItems.second.toFloat(), label = "buttonRotation")

            // Each modifier is built once. The graphicsLayer block reads buttonRotation when the
            // layer is drawn, so the angle updates without rebuilding the modifier.
            val settingsButtonModifier = remember {
                Modifier
                    .statusBarsPadding()
                    .padding(start = Dimens.horizontalPadding, top = Dimens.topPadding)
                    .align(Alignment.TopStart)
                    .size(ButtonPadding)
                    .background(Color.Black.copy(alpha = 0.2f), Dimens.roundedShape)
                    .graphicsLayer { rotationZ = buttonRotation }
            }
            val flashButtonModifier = remember {
                Modifier
                    .statusBarsPadding()
                    .padding(top = Dimens.topPadding, end = Dimens.horizontalPadding)
                    .align(Alignment.TopEnd)
                    .size(ButtonPadding)
                    .background(Color.Black.copy(alpha = 0.2f), Dimens.roundedShape)
                    .graphicsLayer { rotationZ = buttonRotation }
            }

            // 0 is the photo tab and 1 the video tab. The value is saveable, so the choice
            // survives configuration changes. Tab 1 only exists when video is available.
            var selectedTab by rememberSaveable { mutableStateOf(0) }

            val rowModifier = remember {
                Modifier
                    .fillMaxWidth()
                    .padding(
                        start = Dimens.horizontalPadding,
                        end = Dimens.horizontalPadding,
                        bottom = Dimens.smallPadding
                    )
            }
            val flipButtonModifier = remember {
                Modifier
                    .size(LargeSpacing)
                    .background(Color.Black.copy(alpha = 0.2f), Dimens.roundedShape)
                    .graphicsLayer { rotationZ = buttonRotation }
            }
            val stopRecording = remember<() -> Unit> {
                {
                    // The recording is stopped; the mode stays on until its Finalize event, so the
                    // use cases are not rebound while the file is still being written.
                    recording?.stop()
                    recording = null
                }
            }
            // Does nothing when video is unavailable. The model supplies fresh output options for
            // each recording.
            val startRecording = remember<() -> Unit> {
                {
                    if (isVideoAvailable && videoCapture != null) {
                        var pending = videoCapture.output.prepareRecording(context, model.createVideoOutputOptions())
                        // Audio is added only when both the model flag and the live permission
                        // allow it. Otherwise the video is recorded silent.
                        if (audioEnabled && microphonePermission.status.isGranted) {
                            pending = pending.withAudioEnabled()
                        }
                        // Marks this as the newest recording, so a Finalize event from an older
                        // one can tell it is stale.
                        pendingRecording = pending
                        // Set before start so the rebind effect cannot unbind the camera while
                        // this recording is starting.
                        isVideoMode = true
                        // Callbacks run on the single-thread executor. The current recording's
                        // Finalize event clears the recording state whether or not the recording
                        // failed; a stopped one's, arriving after the next has started, leaves the
                        // next one's. The output is passed to the view model only when there is no
                        // error.
                        recording = pending.start(executor) { event ->
                            when (event) {
                                is VideoRecordEvent.Status -> {
                                    // For example, 125 s gives "02:05". Minutes are not capped at
                                    // 59, so 3725 s shows "62:05".
                                    val seconds = TimeUnit.NANOSECONDS.toSeconds(event.recordingStats.recordedDurationNanos)
                                    lastSavedUri = "%02d:%02d".format(seconds / 60, seconds % 60)
                                }
                                is VideoRecordEvent.Finalize -> {
                                    if (pendingRecording === pending) {
                                        lastSavedUri = null
                                        isVideoMode = false
                                        recording = null
                                    }
                                    if (!event.hasError()) {
                                        model.onVideoSaved(event.outputResults.outputUri)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            val controlsModifier = remember {
                Modifier
                    .navigationBarsPadding()
                    .fillMaxWidth()
                    .align(Alignment.BottomEnd)
            }

            // Rebinds the use cases whenever the provider, lens or capture mode changes
            LaunchedEffect(cameraProvider, selector, isVideoMode, selectedTab) {
                // Waits for the provider. It also skips while recording, so the bound VideoCapture
                // stays in place. When Finalize clears isVideoMode, the changed key reruns this
                // effect and rebinds.
                val provider = cameraProvider ?: return@LaunchedEffect
                if (isVideoMode) return@LaunchedEffect
                provider.unbindAll()
                // Only one capture use case is bound at a time. Tab 1 with video available binds
                // preview and videoCapture; tab 0, or a null videoCapture, binds preview and
                // imageCapture. CaptureButton only takes pictures when the video tab is not
                // selected.
                val captureUseCase = if (selectedTab == 1 && videoCapture != null) videoCapture else imageCapture
                provider.bindToLifecycle(lifecycleOwner, selector, preview, captureUseCase)
            }

            // Runs when the camera branch leaves composition, for example when cameraEnabled turns
            // false or the screen closes. It reads the provider's current value at that moment.
            DisposableEffect(Unit) {
                onDispose {
                    cameraProvider?.unbindAll()
                    executor.shutdown()
                }
            }

            LaunchedEffect(flashMode) {
                // Applies to still capture only. Any mode other than Off maps to FLASH_MODE_ON.
                imageCapture.flashMode =
                    if (flashMode == FlashMode.Off) ImageCapture.FLASH_MODE_OFF else ImageCapture.FLASH_MODE_ON
            }

            AndroidView(
                factory = { previewView },
                modifier = remember { Modifier.fillMaxSize().background(Color.Black) }
            )

            val message = lastSavedUri
            // Null or blank hides the pill. Only recording Status events set a value.
            if (!message.isNullOrBlank()) {
                val messageColor = LoopTheme.colors.accent
                val messageModifier = remember {
                    Modifier
                        .statusBarsPadding()
                        .widthIn(min = 60.dp)
                        .heightIn(min = ButtonPadding)
                        .padding(top = Dimens.horizontalPadding)
                        .align(Alignment.TopCenter)
                        .background(messageColor, Dimens.messageShape)
                        .padding(vertical = Dimens.textPadding)
                }
                Box(modifier = messageModifier, contentAlignment = Alignment.Center) {
                    Text(
                        text = lastSavedUri!!,
                        color = AppTheme.colors.content.primary,
                        style = LoopTheme.typography.body
                    )
                }
            }

            Column(
                modifier = controlsModifier,
                horizontalAlignment = Alignment.CenterHorizontally,
            ){
                val tabsModifier = remember {
                    Modifier.padding(bottom = Dimens.bottomPadding).fillMaxWidth()
                }
                Row(
                    modifier = rowModifier,
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Matches the flip slot's size so SpaceBetween keeps the capture button
                    // centred.
                    val sideModifier = remember { Modifier.size(LargeSpacing) }
                    Spacer(sideModifier)
                    // Passed as lambdas so CaptureButton's once-built gesture handler reads the
                    // current values at tap time, not the values from its first composition.
                    val isRecordingNow = remember<() -> Boolean> { { isVideoMode } }
                    val isVideoSelected = remember<() -> Boolean> { { selectedTab == 1 } }
                    val takePhoto = remember<() -> Unit>(model, imageCapture, executor) {
                        {
                            // Captures into memory on the executor thread. The ImageProxy is
                            // handed to the model together with the current lens flag.
                            imageCapture.takePicture(executor, object : ImageCapture.OnImageCapturedCallback() {
                                override fun onCaptureSuccess(image: ImageProxy) {
                                    model.saveTempImage(image, permissionState)
                                }
                            })
                        }
                    }
                    CaptureButton(isRecordingNow, isVideoSelected, takePhoto, startRecording, stopRecording)
                    Box(modifier = sideModifier) {
                        // Reads permissionState when clicked, so each tap asks the model for the
                        // opposite of the current lens.
                        val onFlip = remember<() -> Unit>(model) { { model.onCameraSwitched(!permissionState) } }
                        FlipCameraButton(flipButtonModifier, isVideoMode, onFlip)
                    }
                }
                Box(modifier = tabsModifier, contentAlignment = Alignment.Center) {
                    val onTabSelected = remember<(Int) -> Unit> { { selectedTab = it } }
                    // Hidden while recording. When video is unavailable, it shows only the photo
                    // tab.
                    tabRow(
                        modifier = remember { Modifier.height(ControlSpacing) },
                        isVideo = isVideoMode,
                        isEnabled = isVideoAvailable,
                        selected = selectedTab,
                        onTabSelected = onTabSelected
                    )
                }
            }
            SettingsButton(settingsButtonModifier, isVideoMode, model::onSettingsClicked)
            val onFlash = remember<() -> Unit> {
                {
                    // Steps through the values in declaration order, wrapping from the last back
                    // to the first.
                    val modes = FlashMode.values()
                    flashMode = modes[(flashMode.ordinal + 1) % modes.size]
                }
            }
            FlashButton(flashButtonModifier, isVideoMode, flashMode, onFlash)
        }
    }

    // Shown only while not recording and while the model's flag is set. The live camera permission
    // check picks the text: if the camera is granted it explains audio, otherwise camera.
    if(!isRecording && currentFlash) {
        val cameraGranted = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
        ConfirmDialogForPermission(
            title = stringResource(R.string.camera_access),
            text = stringResource(
                if (cameraGranted) R.string.audio_permission_rationale else R.string.camera_permission_rationale
            ),
            confirmButtonText = stringResource(R.string.proceed_ok),
            onConfirm = { model.openAppSettings(context) },
            onDismiss = model::dismissPermissionDialog
        )
    }
}

@Composable
fun tabRow(
    modifier: Modifier = Modifier,
    isVideo: Boolean,
    isEnabled: Boolean,
    selected: Int,
    onTabSelected: (Int) -> Unit
) {
    // Each title's list position is the tab id passed back on tap. Index 1 is present only when
    // isEnabled is true.
    val tabTitles = remember(isEnabled) {
        if (isEnabled) {
            listOf(R.string.flip_camera, R.string.back_camera)
        } else {
            listOf(R.string.flip_camera)
        }
    }
    Box(modifier) {
        // The whole row animates out while a recording is active.
        AnimatedVisibility(visible = !isVideo) {
            Row {
                tabTitles.forEachIndexed { index, title ->
                    TextButton(onClick = { onTabSelected(index) }) {
                        Text(
                            text = stringResource(title),
                            color = if (index == selected) Color.White else Color.White.copy(alpha = 0.6f)
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun CaptureButton(
    isRecording: () -> Boolean,
    isVideoSelected: () -> Boolean,
    onCapture: () -> Unit,
    onVideoStart: () -> Unit,
    onVideoStop: () -> Unit
) {
    val context = LocalContext.current
    // Turns to the accent colour while recording and back to white afterwards.
    val color by animateColorAsState(
        if (isRecording()) LoopTheme.colors.accent else Color.White,
        label = "colorAnim"
    )
    var isPressed by remember { mutableStateOf(false) }
    // Shrinks to 0.6 on a tap. The effect below releases it after 100 ms, so it springs back.
    val scale by animateFloatAsState(if (isPressed) 0.6f else 1f, label = "scaleAnim")
    val shutterSound=remember { MediaActionSound() }
    // Loads the three clips once and keeps the returned ids for play. The pool is released on
    // dispose.
    val soundPool = remember { SoundPool.Builder().build() }
    val soundStart=remember { soundPool.load(context,R.raw.start_video,1) }
    val soundStop=remember { soundPool.load(context,R.raw.stop_video,1) }
    val soundShutter=remember { soundPool.load(context,R.raw.shutter,1) }

    val buttonModifier = remember {
        Modifier
            .pointerInput(onCapture, onVideoStart, onVideoStop) {
                detectTapGestures {
                    isPressed = true
                    // The ringer mode is checked on every tap, so changes take effect immediately.
                    val silent = isSilentMode(context)
                    // Photo branch: the bundled shutter clip plays when not silent. In silent mode
                    // only the system shutter click plays, and only where the device reports it
                    // must.
                    if (!isVideoSelected()) {
                        if (!silent) {
                            soundPool.play(soundShutter, 1f, 1f, 0, 0, 1f)
                        } else if (canPlayShutterSound()) {
                            shutterSound.play(MediaActionSound.SHUTTER_CLICK)
                        }
                        onCapture()
                    } else if (isRecording()) {
                        if (!silent) soundPool.play(soundStop, 1f, 1f, 0, 0, 1f)
                        onVideoStop()
                    } else {
                        if (!silent) soundPool.play(soundStart, 1f, 1f, 0, 0, 1f)
                        onVideoStart()
                    }
                }
            }
            .size(CaptureRingSize)
            .padding(Dimens.smallPadding)
            .border(1.dp, Color.White, CircleShape)
            .graphicsLayer {
                // Read inside the layer block, so the press animation redraws without rebuilding
                // the remembered modifier.
                scaleX = scale
                scaleY = scale
            }
            .testTag("CameraScreenCaptureButton")
    }

    // Releases the press animation shortly after a tap
    LaunchedEffect(isPressed) {
        if (isPressed) {
            // A 100 ms hold gives the shrink a visible moment before the scale returns to 1.
            delay(100)
            isPressed = false
        }
    }

    DisposableEffect(Unit) {
        onDispose {
            // Both sound players hold native resources, so they are released when the button
            // leaves composition.
            soundPool.release()
            shutterSound.release()
        }
    }

    Icon(
        imageVector = Icons.Sharp.Lens,
        contentDescription = stringResource(R.string.capture),
        modifier = buttonModifier,
        tint = color
    )
}

@Composable
fun SettingsButton(
    modifier: Modifier,
    isRecording: Boolean,
    onSettings: () -> Unit
) {
    val iconModifier = remember { Modifier.size(SmallSpacing) }
    // The caller's modifier goes on AnimatedVisibility, so the background and rotation disappear
    // along with the icon while recording.
    AnimatedVisibility(visible = !isRecording, modifier = modifier) {
        IconButton(onClick = onSettings) {
            Icon(imageVector = Icons.Default.Settings, contentDescription = null, modifier = iconModifier, tint = Color.White)
        }
    }
}

@Composable
fun FlashButton(
    modifier: Modifier,
    isRecording: Boolean,
    currentFlash: FlashMode,
    onFlash: () -> Unit
) {
    // Shows FlashOff only for Off. Every other mode shows FlashOn.
    AnimatedVisibility(visible = !isRecording, modifier = modifier) {
        IconButton(onClick = onFlash) {
            Icon(
                imageVector = if (currentFlash == FlashMode.Off) Icons.Default.FlashOff else Icons.Default.FlashOn,
                contentDescription = null,
                tint = Color.White
            )
        }
    }
}

@Composable
fun FlipCameraButton(
    modifier: Modifier,
    isRecording: Boolean,
    onFlip: () -> Unit
) {
    val iconModifier = remember { Modifier.size(MediumSpacing) }
    // Hidden while recording, so the lens cannot be switched during a recording.
    AnimatedVisibility(visible = !isRecording, modifier = modifier) {
        IconButton(onClick = onFlip) {
            Icon(imageVector = Icons.Default.Cameraswitch, contentDescription = null, modifier = iconModifier, tint = Color.White)
        }
    }
}

fun isSilentMode(context: Context): Boolean {
    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    // Vibrate and silent ringer modes both count as silent. Only RINGER_MODE_NORMAL plays the
    // bundled clips.
    return audioManager.ringerMode != AudioManager.RINGER_MODE_NORMAL
}

/**
 * mustPlayShutterSound exists from API 33. Earlier versions always return false, so photos taken
 * in silent mode make no sound there.
 */
fun canPlayShutterSound(): Boolean =
    if (Build.VERSION.SDK_INT >= 33) MediaActionSound.mustPlayShutterSound() else false
