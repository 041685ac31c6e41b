/*
 * Draws the reply icon that slides in from the left and fades in as a drag offset grows. Sizes are
 * computed once per input. The offset itself is read inside a graphics-layer block built by
 * ReplyIndicatorOffset, so offset changes move and fade the icon at the layer stage rather than
 * through composition.
 */
package app.chat.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.material3.Icon
import androidx.compose.ui.unit.dp
import app.theme.ThemeTokens2
import app.theme.ThemeTokens3

object ReplyIndicator {
    val indicatorModifier = Modifier.size(30.dp)
    /**
     * Base icon size in dp as a plain float; it is also the resting leftward shift in
     * ReplyIndicatorOffset.
     */
    val indicatorSize = 30.0f

    @Composable
    fun DrawReplyIcon(
        modifier: Modifier,
        extraSize: Float = 0.0f,
        startOffset: Float = 0.0f,
        offsetProvider: () -> Number
    ) {
        val density = LocalDensity.current
        // A plain dp number: an extraSize of 6 gives 36.
        val size = remember(extraSize) { (indicatorSize + extraSize).dp.value }
        // Pixel length of the full drag range; for example 36 dp at density 3 is 108 px. It is
        // keyed on size only.
        val maxOffsetPx = remember(size) { with(density) { size.dp.toPx() } }
        val layerBlock = remember(density, offsetProvider, maxOffsetPx, startOffset, size) {
            ReplyIndicatorOffset(density, startOffset, size, offsetProvider, maxOffsetPx)
        }
        val color = ThemeTokens2.getColorScheme().accent
        Icon(
            painter = painterResource(id = 2131231379),
            contentDescription = null,
            modifier = modifier
                .graphicsLayer(layerBlock)
                .background(
                    color = color.copy(alpha = 0.4f),
                    shape = ThemeTokens3.indicatorShape
                )
                .padding(ThemeTokens3.paddingSmall),
            tint = ThemeTokens2.getColorScheme().button.content
        )
    }
}
