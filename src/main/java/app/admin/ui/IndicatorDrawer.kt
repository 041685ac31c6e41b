package app.admin.ui

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import app.category.ExpandedHeight

class IndicatorDrawer(val type: Int, val color: Long, val visibility: Boolean) :
	(Any?) -> Unit {
	/**
	 * p1 must be a ContentDrawScope for types 0 to 4, and at least a DrawScope otherwise; any
	 * other argument fails the cast with a ClassCastException.
	 */
	override fun invoke(p1: Any?) {
		when (type) {
			0,
			1,
			3,
			4,
			-> {
				val x = p1 as ContentDrawScope
				x.drawContent()
				if (visibility) {
					// Thin vertical connector line with rounded ends beside the content
					with(x) {
						drawRoundRect(
							color = Color(color.toULong()),
							topLeft = Offset(-2.4.dp.toPx(), 12.dp.toPx()),
							size = Size(1.4.dp.toPx(), size.height - 18.dp.toPx()),
							cornerRadius = CornerRadius(16.dp.toPx(), 16.dp.toPx()),
						)
					}
				}
			}

			2,
			-> {
				val x = p1 as ContentDrawScope
				x.drawContent()
				if (visibility) {
					with(x) {
						drawRoundRect(
							color = Color(color.toULong()),
							topLeft = Offset(-2.4.dp.toPx(), 8.dp.toPx()),
							size = Size(1.4.dp.toPx(), size.height - 18.dp.toPx()),
							cornerRadius = CornerRadius(16.dp.toPx(), 16.dp.toPx()),
						)
					}
				}
			}

			else -> {
				val x = p1 as DrawScope
				val height = ExpandedHeight
				if (visibility) {
					x.drawRect(
						color = Color(color.toULong()),
					)
				}
			}
		}
	}
}
