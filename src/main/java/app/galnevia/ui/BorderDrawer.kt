/*
 * Acts as a draw callback that first strokes a 1dp line across the top edge of the draw area. It
 * then draws up to two labels through drawLabel, one for each non-null TimeLabel. Both labels use
 * the same measurer, brush, style and half of shape.
 */
package app.galnevia.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import format.TimeLabel

class BorderDrawer(
    val color: Color,
    val startBrushes: TimeLabel?,
    val endBrushes: TimeLabel?,
    val borderStroke: TextMeasurer,
    val shape: Float,
    val brush: TimeLabel,
    val textStyle: TextStyle,
    val isEnabled: Boolean,
) : (DrawScope) -> Unit {
    /**
     * The line is drawn before the labels, so the labels paint over it where they overlap.
     */
    override fun invoke(drawScope: DrawScope) {
        // One pixel-thin line along the top edge.
        drawScope.drawLine(
            color = color,
            start = Offset.Zero,
            end = Offset(drawScope.size.width, 0f),
            strokeWidth = with(drawScope) { 1.dp.toPx() },
        )
        if (startBrushes != null) {
            // When isEnabled the start label gets 0.5, otherwise 1; the end label always gets 0.5
            // for both of its fractions.
            val verticalFraction = if (isEnabled) 0.5f else 1f
            drawLabel(drawScope, startBrushes, borderStroke, shape / 2, brush, textStyle, 0f, verticalFraction)
        }
        if (endBrushes != null) {
            drawLabel(drawScope, endBrushes, borderStroke, shape / 2, brush, textStyle, 0.5f, 0.5f)
        }
    }
}
