/*
 * Draws an underline for each range after the text is laid out. On each call it reads the layout
 * from state and asks it for the rectangles each range covers, passing the shared Region along. It
 * then draws a line a fixed distance below the bottom of each rectangle. Both range lists are
 * drawn the same way, in the same colour, with the same dash effect.
 */
package app.chat.ui2

import android.graphics.Region
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.TextUnit
import app.theme.ColorPalette

// Draws an underline below every text rectangle covered by the given ranges
class RegionDrawer(
    val primaryRanges: List<AnnotatedString.Range<*>>,
    val secondaryRanges: List<AnnotatedString.Range<*>>,
    val valueState: MutableState<TextLayoutResult?>,
    val region: Region,
    val offset: Float,
    val strokeWidth: TextUnit
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) = with(drawScope) {
        // No layout has been stored yet, so there is nothing to measure and nothing is drawn.
        val metrics: TextLayoutResult = valueState.value ?: return@with
        if (primaryRanges.isEmpty() && secondaryRanges.isEmpty()) return@with
        if (primaryRanges.isNotEmpty()) {
            primaryRanges.forEach { range ->
                metrics.toRegionRects(region, range.start, range.end).forEach { rect ->
                    val lineY = rect.bottom + offset
                    drawLine(
                        color = ColorPalette.accent1,
                        start = Offset(rect.left, lineY),
                        end = Offset(rect.right, lineY),
                        strokeWidth = strokeWidth.toPx(),
                        pathEffect = underlinePathEffect
                    )
                }
            }
        }
        // The second list is drawn after the first with identical style, so where ranges overlap
        // the lines are drawn twice in the same place.
        if (secondaryRanges.isNotEmpty()) {
            secondaryRanges.forEach { range ->
                metrics.toRegionRects(region, range.start, range.end).forEach { rect ->
                    val lineY = rect.bottom + offset
                    drawLine(
                        color = ColorPalette.accent1,
                        start = Offset(rect.left, lineY),
                        end = Offset(rect.right, lineY),
                        strokeWidth = strokeWidth.toPx(),
                        pathEffect = underlinePathEffect
                    )
                }
            }
        }
    }
}
