package app.colorpicker

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import android.graphics.Bitmap
import ws.loops.app.R
import ws.loops.app.viewModel.mediaEdit.MediaEditViewModel

/** The brush's colour (the given screen's accent, its brush's default). */
private val BrushColor = Color(1f, 0.2f, 0f, 1f)

/**
 * The media edit screen in its plainest form (written from MediaEditViewModel's members; the given MediaEditScreenKt, on
 * a UI kit that stands nowhere, stays out): the item's image under the strokes drawn on it. Draw starts a drawing, in
 * which a drag draws a stroke and Done keeps the strokes; Save hands the image with its strokes back to the screen
 * below; Back leaves a drawing, or the screen.
 */
@Composable
fun MediaEditScreen(model: MediaEditViewModel = hiltViewModel()) {
    val media by model.mediaState.collectAsState()
    val editMode by model.initialEditMode.collectAsState()
    val paths by model.paths.collectAsState()
    val image by produceState<Bitmap?>(null, media.uri) { value = model.loadBitmap(media.uri) }
    // The strokes of the drawing under way, in the image's pixels, and the image's scale and offset on the screen.
    val drawing = remember { mutableStateListOf<Pair<Path, BrushProperties>>() }
    val frame = remember { mutableStateOf(1f to Offset.Zero) }
    val points = remember { mutableStateListOf<Offset>() }
    BackHandler(onBack = {
        drawing.clear()
        model.onBackPressed()
    })
    Column(Modifier.fillMaxSize().background(Color.Black).systemBarsPadding().padding(16.dp)) {
        Row(Modifier.fillMaxWidth()) {
            if (editMode == InitialEditMode.DRAWING) {
                Text(stringResource(R.string.media_edit_done), color = Color.White, modifier = Modifier.clickable {
                    model.exitDrawing(drawing.toList())
                    drawing.clear()
                })
            } else {
                Text(stringResource(R.string.media_edit_draw), color = Color.White,
                    modifier = Modifier.clickable { model.setInitialEditMode(InitialEditMode.DRAWING) })
                Spacer(Modifier.width(24.dp))
                val shown = image
                Text(stringResource(R.string.save), color = if (shown != null) Color.White else Color.Gray,
                    modifier = Modifier.clickable(enabled = shown != null) { shown?.let(model::save) })
            }
        }
        Box(Modifier.weight(1f).fillMaxWidth()) {
            val shown = image
            if (shown != null) {
                val drag = if (editMode == InitialEditMode.DRAWING) {
                    Modifier.pointerInput(shown) {
                        fun inImage(position: Offset) = (position - frame.value.second) / frame.value.first
                        detectDragGestures(
                            onDragStart = { points.clear(); points.add(inImage(it)) },
                            onDrag = { change, _ -> change.consume(); points.add(inImage(change.position)) },
                            onDragEnd = {
                                val path = Path().apply {
                                    moveTo(points.first().x, points.first().y)
                                    points.drop(1).forEach { lineTo(it.x, it.y) }
                                }
                                drawing.add(path to BrushProperties(BrushColor, 8f / frame.value.first))
                                points.clear()
                            },
                        )
                    }
                } else {
                    Modifier
                }
                Canvas(Modifier.fillMaxSize().then(drag).semantics { contentDescription = "media_edit_image" }) {
                    val scale = minOf(size.width / shown.width, size.height / shown.height)
                    val offset = Offset((size.width - shown.width * scale) / 2f, (size.height - shown.height * scale) / 2f)
                    frame.value = scale to offset
                    translate(offset.x, offset.y) {
                        withTransform({ scale(scale, scale, Offset.Zero) }) {
                            drawImage(shown.asImageBitmap())
                            (paths + drawing).forEach { (path, brush) ->
                                drawPath(path, brush.color, style = Stroke(brush.width, cap = StrokeCap.Round, join = StrokeJoin.Round))
                            }
                            if (points.size > 1) {
                                val current = Path().apply {
                                    moveTo(points.first().x, points.first().y)
                                    points.drop(1).forEach { lineTo(it.x, it.y) }
                                }
                                drawPath(current, BrushColor, style = Stroke(8f / scale, cap = StrokeCap.Round))
                            }
                        }
                    }
                }
            } else {
                Text(media.uri?.lastPathSegment.orEmpty(), color = Color.White)
            }
        }
    }
}
