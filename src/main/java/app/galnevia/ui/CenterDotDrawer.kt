/*
 * Draws a two-layer rounded marker over the whole draw area. The bottom layer uses the given
 * color, or the fallback color when it is null. The top layer uses the active color or a dimmed
 * inactive color. Both layers share the same corner radius.
 */
package app.galnevia.ui

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

class CenterDotDrawer (
	val color: Color?,
	val fallbackColor: Color,
	val isActive: Boolean,
	val activeColor: Color,
	val inactiveColor: Color,
): (DrawScope) -> Unit {
	override fun invoke(drawScope: DrawScope) {
		with(drawScope) {
			val dotColor = color ?: fallbackColor
			val radius = QuarterDotSize.toPx() / 2f
			drawRoundRect(color = dotColor, cornerRadius = CornerRadius(radius, radius))
			// Second layer leaves the bottom 1.6dp of the first one visible
			val ringColor = if (isActive) activeColor else inactiveColor.copy(alpha = 0.9f)
			val ringRadius = QuarterDotSize.toPx() / 2f
			drawRoundRect(
				color = ringColor,
				size = Size(size.width, size.height - 1.6.dp.toPx()),
				cornerRadius = CornerRadius(ringRadius, ringRadius),
			)
		}
	}
}
