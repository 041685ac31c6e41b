package app.chat.input

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/** A round control of the audio recording bar (delete, pause or resume, send): [icon] in [tint]. */
@Composable
fun RecordingControlButton(
    modifier: Modifier,
    icon: ImageVector,
    tint: Color = AppTheme.colors.accent,
    contentDescription: String?,
    onClick: () -> Unit,
) {
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(icon, contentDescription = contentDescription, tint = tint)
    }
}

/** A paused recording's waveform: a level line across the bar. */
@Composable
fun PausedWaveform(modifier: Modifier, duration: Int) {
    val color = AppTheme.colors.text.secondary
    Canvas(modifier) {
        drawLine(color, Offset(0f, size.height / 2), Offset(size.width, size.height / 2), strokeWidth = 2.dp.toPx())
    }
}

/**
 * The live waveform: while [isRecording], each new [level] (0 to 1) is added to [levels], and the latest levels that fit
 * are drawn as bars from the right. A tap calls [onClick] and [onSeek] with its place along the bar (0 to 1).
 */
@Composable
fun RecordingWaveform(
    modifier: Modifier,
    isPlaying: Boolean,
    levels: MutableList<Double>,
    isRecording: Boolean,
    level: Double,
    onClick: () -> Unit,
    onSeek: (Float) -> Unit,
) {
    LaunchedEffect(level) {
        if (isRecording) levels.add(level)
    }
    val color = if (isPlaying) AppTheme.colors.accent else AppTheme.colors.text.secondary
    Canvas(modifier.pointerInput(onClick, onSeek) { detectTapGestures { onClick(); onSeek(it.x / size.width) } }) {
        val step = 4.dp.toPx()
        val shown = levels.takeLast((size.width / step).toInt())
        shown.forEachIndexed { index, value ->
            val x = size.width - (shown.size - index) * step + step / 2
            val half = (value.coerceIn(0.05, 1.0) * size.height / 2).toFloat()
            drawLine(color, Offset(x, size.height / 2 - half), Offset(x, size.height / 2 + half), strokeWidth = step / 2)
        }
    }
}
