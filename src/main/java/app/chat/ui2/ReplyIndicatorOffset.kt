/*
 * Graphics-layer block that turns a drag offset into the reply icon's shift and fade.
 */
package app.chat.ui2

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.Density
import kotlin.math.sqrt

class ReplyIndicatorOffset(
    val density: Density,
    val offsetPx: Float,
    val initialSize: Float,
    val offsetProvider: () -> Number,
    val maxOffset: Float
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        val offset = offsetProvider().toFloat().coerceIn(0.0f, maxOffset)
        val offsetDp = with(density) { offset.toDp().value }
        val translation = -ReplyIndicator.indicatorSize + offsetDp - offsetPx
        scope.translationX = scope.density * translation
        // At zero offset the icon is shifted a further indicatorSize dp left with alpha 0; at full
        // offset, where offsetDp equals initialSize, alpha reaches 1.
        scope.alpha = 1.0f - sqrt((initialSize - offsetDp) / initialSize)
    }
}
