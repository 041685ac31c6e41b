package app.ui.slider

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import app.theme.RoundedShape
import app.ui.animation.FadeVisibility

/** The sizes the slider runs through, from its bottom to its top. */
val SizeRange = 0.5f..8f

/**
 * A size slider at the screen's start, shown while [visible] holds: a vertical bar filled up to [value] within
 * [SizeRange]; a tap or a drag on it hands [onValueChange] the size at that height.
 */
@Composable
fun SizeSlider(visible: Boolean, value: () -> Float, onValueChange: (Float) -> Unit) {
    FadeVisibility(Modifier.systemBarsPadding().padding(horizontal = 18.dp, vertical = 120.dp), visible) {
        fun sizeAt(y: Float, height: Int) =
            SizeRange.start + (1f - (y / height).coerceIn(0f, 1f)) * (SizeRange.endInclusive - SizeRange.start)
        Box(
            Modifier.fillMaxHeight(0.3f).width(24.dp).clip(RoundedShape).border(2.dp, Color.Gray, RoundedShape)
                .pointerInput(Unit) { detectTapGestures { onValueChange(sizeAt(it.y, size.height)) } }
                .pointerInput(Unit) { detectDragGestures { change, _ -> change.consume(); onValueChange(sizeAt(change.position.y, size.height)) } },
            contentAlignment = Alignment.BottomCenter,
        ) {
            val fraction = ((value() - SizeRange.start) / (SizeRange.endInclusive - SizeRange.start)).coerceIn(0f, 1f)
            Box(Modifier.fillMaxWidth().fillMaxHeight(fraction).background(Color.White))
        }
    }
}
