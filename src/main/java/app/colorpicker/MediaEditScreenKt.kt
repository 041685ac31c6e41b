/*
 * Builds a full-screen media editor in Jetpack Compose: a Canvas draws the loaded bitmap with
 * freehand strokes on top, and draggable text layers, an optional new-text editor, a top bar, a
 * trash area and sliders sit above it. Pointer and transform callbacks only write remembered
 * states, and the Canvas draw block and the effects react to those writes. So a stroke becomes a
 * Path while the Canvas redraws, and the trash check uses bounds that each text reports after
 * layout. One flag, showDialogState, is true while a gesture runs; it hides the top bar and
 * sliders and shows the trash area.
 */
package app.colorpicker

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.widget.doAfterTextChanged
import androidx.hilt.navigation.compose.hiltViewModel
import app.gesture.pointerMotionEvents
import app.media.MediaSource
import app.textedit.EditableText
import app.theme.AppColors
import app.theme.RoundedShape
import app.ui.animation.FadeVisibility
import app.ui.modifier.clickableWithoutRipple
import app.ui.slider.SizeSlider
import kotlinx.coroutines.launch
import ws.loops.app.R
import ws.loops.app.viewModel.mediaEdit.MediaEditViewModel
import kotlin.math.cos
import kotlin.math.sin

/**
 * Used as the width of the colour slider.
 */
val LargeSpacing = 24.dp
val SmallSpacing = 18.dp
/**
 * Used as the vertical padding around the colour slider.
 */
val PanelWidth = 120.dp
/**
 * Opaque sRGB colour with red 1, green 0.2 and blue 0. It is the first brush colour and the first
 * selected colour, and resetTextInput restores it.
 */
val AccentColor = Color(1f, 0.2f, 0f, 1f, ColorSpaces.Srgb)

@Composable
fun MediaEditScreen(
    model: MediaEditViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current
    val hapticFeedback = LocalHapticFeedback.current
    // Screen size is converted from dp to pixels so the bitmap load below can be limited to the
    // display size.
    val maxWidthMx = with(density) { configuration.screenWidthDp.dp.roundToPx() }
    val maxHeightPx = with(density) { configuration.screenHeightDp.dp.roundToPx() }
    val sensorState = model.mediaState.collectAsState()
    val editModeState = model.initialEditMode.collectAsState()
    val saveModeState = model.saveState.collectAsState()

    val textColorState = remember { mutableStateOf(Color.Gray) }
    // Font resource of the text being edited
    val fontResState = remember { mutableStateOf(2131296269) }
    val showDialogState = remember { mutableStateOf(false) }
    val selectedColorState = remember { mutableStateOf(AccentColor) }
    val canvasBoundsState = remember { mutableStateOf(Rect.Zero) }
    val trashBoundsState = remember { mutableStateOf(Rect.Zero) }

    // Keyed on both uri and mimeType, so a new MediaSource is built only when either one changes;
    // with a null uri it stays null and no image is drawn.
    val mediaSource = remember(sensorState.value.uri, sensorState.value.mimeType) {
        sensorState.value.uri?.let { MediaSource(it, sensorState.value.mimeType) }
    }
    // Finished strokes, each paired with the brush it was drawn with, so a later colour or width
    // change does not restyle older strokes.
    val paths = remember { mutableStateListOf<Pair<Path, BrushProperties>>() }
    val imageState = remember { mutableStateOf<ImageBitmap?>(null) }
    val rootModifier = remember { Modifier.background(Color.Black).fillMaxSize() }
    val sliderModifier = remember {
        Modifier
            .padding(horizontal = SmallSpacing, vertical = PanelWidth)
            .systemBarsPadding()
            .fillMaxHeight(0.3f)
            .width(LargeSpacing)
            .clip(RoundedShape)
            .border(2.dp, Color.Gray, RoundedShape)
    }
    // Holds strokes removed from paths; it is shared with MediaEditTopBar and is cleared whenever
    // a new stroke is finished.
    val undonePaths = remember { mutableStateListOf<Pair<Path, BrushProperties>>() }
    // Pointer callbacks only record the event kind here; the Canvas draw block turns it into Path
    // calls.
    val motionEventState = remember { mutableStateOf(MotionEvent.Idle) }
    val currentPositionState = remember { mutableStateOf(Offset.Unspecified) }
    val previousPositionState = remember { mutableStateOf(Offset.Unspecified) }
    val drawModeState = remember { mutableStateOf(DrawMode.Draw) }
    val currentPathState = remember { mutableStateOf(Path()) }
    // Holds a list index into the text layers, not a layer id; null means no layer is selected.
    val activeLayerIdState = remember { mutableStateOf<Int?>(null) }

    // Rebuilt only when the edit mode changes. In DRAWING mode it captures pointer events and
    // raises showDialogState while a finger is down. In other modes a tap on empty canvas clears
    // the selected layer.
    val canvasModifier = remember(editModeState.value) {
        if (editModeState.value == EditMode.DRAWING) {
            Modifier
                .fillMaxSize()
                .pointerMotionEvents(
                    onDown = { change ->
                        showDialogState.value = true
                        motionEventState.value = MotionEvent.Down
                        currentPositionState.value = change.position
                    },
                    onMove = { change ->
                        motionEventState.value = MotionEvent.Move
                        currentPositionState.value = change.position
                        change.consume()
                    },
                    onUp = {
                        motionEventState.value = MotionEvent.Up
                        showDialogState.value = false
                    }
                )
                .onGloballyPositioned { canvasBoundsState.value = it.boundsInRoot() }
        } else {
            Modifier
                .fillMaxSize()
                .onGloballyPositioned { canvasBoundsState.value = it.boundsInRoot() }
                .clickableWithoutRipple { activeLayerIdState.value = null }
        }
    }

    val brushPropertiesState = remember { mutableStateOf(BrushProperties(color = AccentColor)) }
    val overTrashState = remember { mutableStateOf(false) }
    val textFieldBoundsState = remember { mutableStateOf(Rect.Zero) }
    val textAlignState = remember { mutableStateOf(TextAlign.Start) }
    val noteInputState = remember { mutableStateOf("") }
    // Background drawable resource of the text being edited
    val textBackgroundState = remember { mutableStateOf(2131231402) }
    val textScaleState = remember { mutableStateOf(1f) }
    val textRotationState = remember { mutableStateOf(0f) }
    // One EditText is created and kept for the whole screen; it backs the new-text editor, and its
    // text is mirrored into noteInputState after each change, with a null Editable stored as an
    // empty string.
    val inputView = remember {
        EditText(context).apply {
            id = View.generateViewId()
            textSize = 26f
            setHintTextColor(AppColors.HintText.toArgb())
            hint = context.getString(R.string.color_picker_edit_screen_edit_note_hint)
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            doAfterTextChanged { noteInputState.value = it?.toString().orEmpty() }
        }
    }
    val textPanState = remember { mutableStateOf(Offset.Zero) }
    // Whether a text layer currently lies over the trash area, by layer index
    val layerOverTrash = remember { mutableMapOf<Int, Boolean>() }
    // Restores each text-editing state to the value it had when first declared. It does not clear
    // the EditText itself, so the caller at the trash drop also calls setText("").
    val resetTextInput: () -> Unit = remember {
        {
            textPanState.value = Offset.Zero
            textAlignState.value = TextAlign.Start
            writeInt(textBackgroundState, 2131231402)
            writeColor(selectedColorState, AccentColor)
            writeColor(textColorState, Color.Gray)
            textRotationState.value = 0f
            textScaleState.value = 1f
            writeInt(fontResState, 2131296269)
            noteInputState.value = ""
        }
    }

    // Re-runs each time showDialogState flips. Focus returns to the text input only in TEXT mode,
    // when no layer is selected and no gesture is running.
    LaunchedEffect(readBoolean(showDialogState)) {
        if (editModeState.value == EditMode.TEXT && activeLayerIdState.value == null && !showDialogState.value) {
            inputView.requestFocus()
        }
    }
    LaunchedEffect(mediaSource) {
        // The bitmap is loaded no larger than the screen's pixel size; a null source sets the
        // image back to null.
        imageState.value = mediaSource?.loadBitmap(context, maxWidthMx, maxHeightPx)
    }
    BackHandler(enabled = true, onBack = model::onBackPressed)

    Box(modifier = rootModifier) {
        // Reads the position and event states here so the Canvas redraws on every pointer update;
        // the Path objects are changed in place, and the redraw shows the change.
        Canvas(modifier = canvasModifier) {
            imageState.value?.let { drawImage(it) }
            val currentPosition = currentPositionState.value
            val previousPosition = previousPositionState.value
            when (motionEventState.value) {
                MotionEvent.Down -> {
                    currentPathState.value.moveTo(currentPosition.x, currentPosition.y)
                    previousPositionState.value = currentPosition
                }
                MotionEvent.Move -> {
                    // Smooths the stroke by using the previous point as the control point and the
                    // midpoint as the end, so the curve passes through midpoints, not through the
                    // raw touch points. Example: previous (0, 0) and current (10, 20) give
                    // quadraticBezierTo(0, 0, 5, 10).
                    currentPathState.value.quadraticBezierTo(
                        previousPosition.x,
                        previousPosition.y,
                        (previousPosition.x + currentPosition.x) / 2,
                        (previousPosition.y + currentPosition.y) / 2
                    )
                    previousPositionState.value = currentPosition
                }
                // Finishes the stroke at the last touch point and stores it with the current
                // brush. It then starts a fresh Path, drops redo history and returns to Idle, so
                // the next redraw does not add the stroke again.
                MotionEvent.Up -> {
                    currentPathState.value.lineTo(currentPosition.x, currentPosition.y)
                    paths.add(currentPathState.value to brushPropertiesState.value)
                    currentPathState.value = Path()
                    undonePaths.clear()
                    motionEventState.value = MotionEvent.Idle
                }
                else -> Unit
            }
            paths.forEach { (path, properties) ->
                drawPath(path, properties.color, style = Stroke(width = properties.strokeWidth))
            }
            // Draws the stroke being made on top of the finished ones, but only while a gesture is
            // active.
            if (motionEventState.value != MotionEvent.Idle) {
                drawPath(
                    currentPathState.value,
                    brushPropertiesState.value.color,
                    style = Stroke(width = brushPropertiesState.value.strokeWidth)
                )
            }
        }

        // A single state shared by every layer in the loop; each layer's effect below writes its
        // own text into it, and every layer reads it.
        val layerTextState = remember { mutableStateOf("") }
        val layers = saveModeState.value
        for (index in layers.indices) {
            val pair = layers[index]
            // Keyed on the layer's id, so remembered offset, scale and scope follow the layer when
            // the list changes, while index still refers to its current position.
            key(pair.first.id) {
                val scope = rememberCoroutineScope()
                val layerOffsetState = remember { mutableStateOf(pair.second.offset) }
                val layerScaleState = remember { mutableStateOf(pair.second.scale) }
                // Pinch zoom multiplies the layer's scale and drag adds to its offset; rotation is
                // ignored for saved layers.
                val transformState = rememberTransformableState { zoom, pan, _ ->
                    layerScaleState.value *= zoom
                    layerOffsetState.value += pan
                }
                // When the layer list changes and this layer is the selected one, its alignment,
                // text colour and font are copied into the shared editing states so the controls
                // show them.
                DisposableEffect(saveModeState.value) {
                    if (activeLayerIdState.value == index) {
                        textAlignState.value = pair.second.textAlign
                        textColorState.value = pair.second.textColor
                        fontResState.value = pair.second.fontRes
                    }
                    onDispose { }
                }
                // Starting a transform selects this layer, gives haptic feedback and raises the
                // gesture flag. Ending one drops the flag, and if the last reported bounds
                // overlapped the trash, the layer is unselected and removed through the model.
                LaunchedEffect(transformState.isTransformInProgress) {
                    if (transformState.isTransformInProgress) {
                        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                        activeLayerIdState.value = index
                        showDialogState.value = true
                    } else if (showDialogState.value) {
                        showDialogState.value = false
                        if (layerOverTrash[index] == true) {
                            layerOverTrash.remove(index)
                            activeLayerIdState.value = null
                            model.removeTextLayer(index)
                        }
                    }
                }
                DisposableEffect(pair.first) {
                    layerTextState.value = pair.first.text.toString()
                    onDispose { }
                }
                EditableText(
                    layerTextState.value,
                    editModeState.value,
                    activeLayerIdState.value == index,
                    transformState,
                    pair.second.color,
                    pair.second.fontRes,
                    pair.first,
                    layerScaleState.value,
                    pair.second.textAlign,
                    { layerScaleState.value = it },
                    pair.first.text.toString(),
                    pair.second.textColor,
                    layerOffsetState.value,
                    { bounds: Rect ->
                        layerOverTrash[index] = trashBoundsState.value.overlaps(bounds)
                        scope.launch { model.updateTextOffset(index, layerOffsetState.value) }
                    }
                )
            }
        }

        if (editModeState.value == EditMode.TEXT) {
            // The pan is rotated by the current rotation before it is added; for example, with
            // rotation at 90 degrees a pan of (10, 0) becomes about (0, 10).
            val textTransformState = rememberTransformableState { zoom, pan, rotation ->
                textScaleState.value *= zoom
                textRotationState.value += rotation
                textPanState.value += rotatedOffset(pan.x, pan.y, textRotationState.value)
            }
            // Same start and end flow as for saved layers, but a drop on the trash clears the
            // typed text and resets all text-editing states rather than removing a layer.
            LaunchedEffect(textTransformState.isTransformInProgress) {
                if (textTransformState.isTransformInProgress) {
                    showDialogState.value = true
                } else {
                    showDialogState.value = false
                    if (overTrashState.value) {
                        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                        inputView.setText("")
                        resetTextInput()
                        overTrashState.value = false
                        activeLayerIdState.value = null
                    }
                }
            }
            EditableText(
                "",
                editModeState.value,
                true,
                textTransformState,
                readColor(selectedColorState),
                fontResState.value,
                inputView,
                textScaleState.value,
                textAlignState.value,
                { textScaleState.value = it },
                noteInputState.value,
                textColorState.value,
                textPanState.value,
                { bounds: Rect ->
                    textFieldBoundsState.value = bounds
                    overTrashState.value = trashBoundsState.value.overlaps(bounds)
                }
            )
        }

        FadeVisibility(
            remember { Modifier.align(Alignment.TopCenter) },
            !showDialogState.value
        ) {
            MediaEditTopBar(
                paths,
                undonePaths,
                inputView,
                model,
                editModeState,
                activeLayerIdState,
                textBackgroundState,
                fontResState,
                resetTextInput,
                imageState,
                canvasBoundsState,
                textScaleState,
                textAlignState,
                selectedColorState,
                textColorState,
                textPanState,
                textFieldBoundsState,
                textRotationState,
                drawModeState
            )
        }
        // The trash area is not shown in DRAWING mode, so only text can be dropped on it.
        if (editModeState.value != EditMode.DRAWING) {
            FadeVisibility(
                remember { Modifier.systemBarsPadding().align(Alignment.BottomCenter) },
                showDialogState.value
            ) {
                TrashArea(layerOverTrash, overTrashState, trashBoundsState)
            }
        }
        // Sliders are hidden in MANAGE mode unless a layer is selected.
        if (editModeState.value != EditMode.MANAGE || activeLayerIdState.value != null) {
            FadeVisibility(
                remember { Modifier.align(Alignment.TopEnd) },
                !showDialogState.value
            ) {
                ColorSlider(sliderModifier, model, selectedColorState, activeLayerIdState, brushPropertiesState)
            }
            // The size change is routed by context. A selected layer is scaled through the model.
            // In TEXT mode the new text's scale changes. Otherwise the brush stroke width changes.
            // The slider always reads its shown value from textScaleState.
            SizeSlider(
                !showDialogState.value,
                { textScaleState.value },
                { size: Float ->
                    val layerId = activeLayerIdState.value
                    when {
                        layerId != null -> model.updateTextScale(layerId, size)
                        editModeState.value == EditMode.TEXT -> textScaleState.value = size
                        else -> brushPropertiesState.value = brushPropertiesState.value.copy(strokeWidth = size)
                    }
                }
            )
        }
    }
}

/**
 * Reading the value inside composition, as in the LaunchedEffect key above, makes the caller
 * re-run when the state changes.
 */
fun readBoolean(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun readColor(state: MutableState<Color>): Color {
    return state.value
}

fun writeColor(state: MutableState<Color>, value: Color) {
    state.value = value
}

fun writeInt(state: MutableState<Int>, value: Int) {
    state.value = value
}

// Rotates the point (x, y) by the given angle in degrees
fun rotatedOffset(x: Float, y: Float, angleDeg: Float): Offset {
    // Standard 2D rotation. Example: (1, 0) rotated by 90 degrees gives about (0, 1), since cos is
    // about 0 and sin is 1.
    val radians = Math.toRadians(angleDeg.toDouble())
    val cos = cos(radians)
    val sin = sin(radians)
    val newX = x * cos - y * sin
    val newY = x * sin + y * cos
    return Offset(newX.toFloat(), newY.toFloat())
}
