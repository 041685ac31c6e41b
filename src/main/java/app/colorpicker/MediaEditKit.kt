package app.colorpicker

import android.widget.EditText
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.textfield.TextFieldState
import ws.loops.app.R
import ws.loops.app.viewModel.mediaEdit.MediaEditViewModel

/** How a touch on the drawing goes, as the screen's draw block applies it. */
enum class MotionEvent { Idle, Down, Move, Up }

/** What the drawing's touches do: draw, or only touch. */
enum class DrawMode { Draw, Touch }

/**
 * The media edit's top bar, by the mode. Managing: Text and Draw open those modes (leaving the selected text), Save
 * saves the image with what was added; with a text selected, its alignment and colour. Drawing: Undo and Redo of the
 * strokes, the draw mode, and Done keeps the strokes. Text: its alignment and colour, and Done adds the text typed.
 * A text's alignment steps Start → Center → End (its button shows the next one's icon), its colour Gray → Black →
 * White, its box leaving the colour that the text takes; the selected text layer takes each change too.
 */
@Composable
fun MediaEditTopBar(
    paths: SnapshotStateList<Pair<Path, BrushProperties>>,
    undonePaths: SnapshotStateList<Pair<Path, BrushProperties>>,
    inputView: EditText,
    model: MediaEditViewModel,
    editModeState: State<InitialEditMode>,
    activeLayerIdState: MutableState<Int?>,
    textBackgroundState: MutableState<Int>,
    fontResState: MutableState<Int>,
    resetTextInput: () -> Unit,
    imageState: MutableState<ImageBitmap?>,
    canvasBoundsState: MutableState<Rect>,
    textScaleState: MutableState<Float>,
    textAlignState: MutableState<TextAlign>,
    selectedColorState: MutableState<Color>,
    textColorState: MutableState<Color>,
    textPanState: MutableState<Offset>,
    textFieldBoundsState: MutableState<Rect>,
    textRotationState: MutableState<Float>,
    drawModeState: MutableState<DrawMode>,
) {
    val editMode = editModeState.value
    val layer = activeLayerIdState.value
    val onModeSelected = { mode: InitialEditMode ->
        activeLayerIdState.value = null
        resetTextInput()
        model.setInitialEditMode(mode)
    }
    val onDone: () -> Unit = {
        ViewCompat.getWindowInsetsController(inputView)?.hide(WindowInsetsCompat.Type.ime())
        // With no image yet nothing is kept.
        imageState.value?.let { image ->
            when (editMode) {
                InitialEditMode.TEXT -> {
                    val bounds = textFieldBoundsState.value
                    val pan = textPanState.value
                    model.addTextLayer(inputView, TextFieldState(pan, textScaleState.value, selectedColorState.value,
                        textColorState.value, textAlignState.value, fontResState.value, bounds.left - pan.x, bounds.top - pan.y))
                }
                InitialEditMode.DRAWING -> model.keepStrokes(paths.toList())
                InitialEditMode.MANAGE -> model.save(image.asAndroidBitmap(), canvasBoundsState.value.topLeft)
            }
        }
        resetTextInput()
    }
    val onCycleAlign: () -> Unit = {
        val next = when (textAlignState.value) {
            TextAlign.Start -> TextAlign.Center.also { textBackgroundState.value = 2131231400 }
            TextAlign.Center -> TextAlign.End.also { textBackgroundState.value = 2131231401 }
            else -> TextAlign.Start.also { textBackgroundState.value = 2131231402 }
        }
        textAlignState.value = next
        activeLayerIdState.value?.let { index -> model.updateTextLayer(index) { it.copy(textAlign = next) } }
    }
    val onCycleColor: () -> Unit = {
        val (next, clash) = when (textColorState.value) {
            Color.Gray -> Color.Black to Color.Black
            Color.Black -> Color.White to Color.Gray
            else -> Color.Gray to Color.Gray
        }
        // The box leaves the colour that the text takes.
        if (selectedColorState.value == clash) selectedColorState.value = if (clash == Color.Black) Color.Gray else Color.Black
        textColorState.value = next
        activeLayerIdState.value?.let { index -> model.updateTextLayer(index) { it.copy(textColor = next, color = selectedColorState.value) } }
    }
    Row(
        Modifier.systemBarsPadding().padding(8.dp).background(Color.Black.copy(alpha = 0.4f), RoundedShapeBar),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (editMode == InitialEditMode.TEXT || (editMode == InitialEditMode.MANAGE && layer != null)) {
            Image(painterResource(textBackgroundState.value), null, Modifier.size(24.dp))
            BarButton(R.string.media_edit_align, onClick = onCycleAlign)
            BarButton(R.string.media_edit_text_color, onClick = onCycleColor)
        }
        when (editMode) {
            InitialEditMode.MANAGE -> {
                BarButton(R.string.media_edit_text) { onModeSelected(InitialEditMode.TEXT) }
                BarButton(R.string.media_edit_draw) { onModeSelected(InitialEditMode.DRAWING) }
                BarButton(R.string.save, onClick = onDone)
            }
            InitialEditMode.DRAWING -> {
                BarButton(R.string.undo, enabled = paths.isNotEmpty()) { undonePaths.add(paths.removeAt(paths.lastIndex)) }
                BarButton(R.string.media_edit_redo, enabled = undonePaths.isNotEmpty()) { paths.add(undonePaths.removeAt(undonePaths.lastIndex)) }
                BarButton(if (drawModeState.value == DrawMode.Draw) R.string.media_edit_pen else R.string.media_edit_touch) {
                    drawModeState.value = if (drawModeState.value == DrawMode.Draw) DrawMode.Touch else DrawMode.Draw
                }
                BarButton(R.string.media_edit_done, onClick = onDone)
            }
            InitialEditMode.TEXT -> BarButton(R.string.media_edit_done, onClick = onDone)
        }
    }
}

private val RoundedShapeBar = androidx.compose.foundation.shape.RoundedCornerShape(12.dp)

@Composable
private fun BarButton(label: Int, enabled: Boolean = true, onClick: () -> Unit) {
    Text(stringResource(label), Modifier.clickable(enabled = enabled, onClick = onClick).padding(8.dp),
        color = if (enabled) Color.White else Color.Gray)
}

/**
 * Where a text dragged onto is dropped: a round bin whose bounds in the screen go to [trashBoundsState], red while
 * the new text ([overTrashState]) or a text layer ([layerOverTrash], by index) lies over it.
 */
@Composable
fun TrashArea(layerOverTrash: Map<Int, Boolean>, overTrashState: MutableState<Boolean>, trashBoundsState: MutableState<Rect>) {
    val over = overTrashState.value || layerOverTrash.values.any { it }
    Box(
        Modifier.padding(24.dp).size(64.dp).clip(CircleShape).background(if (over) Color.Red else Color.DarkGray)
            .onGloballyPositioned { trashBoundsState.value = it.boundsInRoot() },
        contentAlignment = Alignment.Center,
    ) {
        Icon(Icons.Default.Delete, stringResource(R.string.media_edit_trash), tint = Color.White)
    }
}

/**
 * A vertical bar of the hues in [modifier]'s frame: a tap or a drag picks the hue at that height for the brush, the
 * text's box ([selectedColorState]) and the selected text layer's box.
 */
@Composable
fun ColorSlider(
    modifier: Modifier,
    model: MediaEditViewModel,
    selectedColorState: MutableState<Color>,
    activeLayerIdState: MutableState<Int?>,
    brushPropertiesState: MutableState<BrushProperties>,
) {
    fun pick(y: Float, height: Int) {
        val color = Color.hsv(360f * (y / height).coerceIn(0f, 1f), 1f, 1f)
        selectedColorState.value = color
        brushPropertiesState.value = brushPropertiesState.value.copy(color = color)
        activeLayerIdState.value?.let { index -> model.updateTextLayer(index) { it.copy(color = color) } }
    }
    Box(
        modifier.background(Brush.verticalGradient((0..6).map { Color.hsv(60f * it % 360f, 1f, 1f) }))
            .pointerInput(Unit) { detectTapGestures { pick(it.y, size.height) } }
            .pointerInput(Unit) { detectDragGestures { change, _ -> change.consume(); pick(change.position.y, size.height) } }
    )
}
