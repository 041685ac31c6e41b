/*
 * Draws the backdrop of a quoted-message body: a rounded rectangle with 8 dp corners that fills
 * the whole draw area in color. When showAccent is set, it adds a 4 dp bar down the left edge,
 * painted in brush, with its left corners rounded by the same radius. A null brush paints the bar
 * transparent, so only the backdrop shows.
 */
package app.chat.ui2

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

class QuotedMessageBackground(
    val color: Color,
    val showAccent: Boolean,
    val brush: Color?
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // Converted with the scope's density, so at density 2.0 the radius is 16 px and the bar is
        // 8 px wide.
        val cornerRadius = scope.run { 8.dp.toPx() }
        val size = Size(scope.size.width, scope.size.height)
        scope.drawRoundRect(
            color = color,
            size = size,
            cornerRadius = CornerRadius(cornerRadius, cornerRadius)
        )
        if (showAccent) {
            // Accent bar along the left edge, rounded only on its outer corners
            val accentPath = Path()
            accentPath.addRoundRect(
                RoundRect(
                    rect = Rect(Offset(0f, 0f), Size(scope.run { 4.dp.toPx() }, scope.size.height)),
                    topLeft = CornerRadius(cornerRadius, cornerRadius),
                    bottomLeft = CornerRadius(cornerRadius, cornerRadius)
                )
            )
            scope.drawPath(
                path = accentPath,
                color = brush ?: Color.Transparent,
                alpha = 1.0f
            )
        }
    }
}
