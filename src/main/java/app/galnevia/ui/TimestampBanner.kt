/*
 * Shows a caption banner whose placement comes from timeIndicator, computed from a date-time and
 * the available width. Each call stores the current maximum width in a shared int state, even when
 * nothing is shown. When visible with a non-null date-time, it builds one remembered modifier that
 * hands the indicator's reported x and y to two shared states. The text then appears in a box
 * layered above its siblings.
 */
package app.galnevia.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.zIndex
import java.time.LocalDateTime
import theme.AppTheme

/**
 * widthState, indicatorX and indicatorY are owned by the caller; this class writes them so other
 * code can read the width and the indicator's coordinates.
 */
class TimestampBanner(
    val isVisible: Boolean,
    val dateTime: LocalDateTime?,
    val widthState: MutableIntState,
    val strokeWidth: Float,
    val lineColor: Color,
    val markerColor: Color,
    val offset: (Int, Int) -> Unit,
    val indicatorX: MutableState<Float>,
    val indicatorY: MutableState<Float>,
    val text: String,
    val textColor: Color,
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // This write comes before the visibility check, so the stored width tracks the constraints
        // even while the banner is hidden.
        widthState.intValue = scope.constraints.maxWidth
        if (isVisible) {
            val time = dateTime
            // A null date-time shows nothing, even when isVisible is true.
            if (time != null) {
                // Keyed on time, width, colours and stroke. The offset is read when one of these
                // changes and kept until one changes again.
                val modifier = remember(time, scope.constraints.maxWidth, lineColor, markerColor, strokeWidth) {
                    val maxWidth = scope.constraints.maxWidth
                    // Computed from time only, inside the remember block, so it is recomputed only
                    // when one of the keys changes.
                    val position = com.bumptech.glide.e_2.e0(time)
                    // Passed to timeIndicator so the coordinates it reports land in the two shared
                    // states.
                    val onPositioned = { x: Float, y: Float ->
                        indicatorX.value = x
                        indicatorY.value = y
                    }
                    // composed lets timeIndicator use composition inside the modifier. The empty
                    // merging semantics makes the box and its text one accessibility node, and
                    // zIndex 1 draws it above siblings with a lower z.
                    Modifier
                        .composed {
                            timeIndicator(position, lineColor, markerColor, maxWidth, strokeWidth, offset, onPositioned)
                        }
                        .semantics(mergeDescendants = true) {}
                        .zIndex(1f)
                }
                Box(modifier = modifier) {
                    // Long captions stop at two lines, ending with an ellipsis.
                    Text(
                        text = text,
                        color = textColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = AppTheme.textStyles.caption(),
                    )
                }
            }
        }
    }
}
