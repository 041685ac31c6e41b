/*
 * Makes content respond to taps and long presses through combinedClickable. Each callback is
 * wrapped in a ConditionalCallback along with the current haptic feedback. The wrapper is
 * remembered, so recomposition reuses it until one of its keys changes.
 */
package app.attachments

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalHapticFeedback

class ComposedClickable(
    val onClick: (() -> Unit)?,
    val enabled: Boolean,
    val hasLongClick: Boolean,
    val onLongClick: () -> Unit,
    val requiresHover: Boolean
) : @Composable (Modifier) -> Modifier {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    override fun invoke(modifier: Modifier): Modifier {
        // Reading the haptic feedback here makes it a remember key for both wrappers, so they are
        // rebuilt if the provided value changes.
        val dispatcher = LocalHapticFeedback.current
        // When onClick is null, a tap does nothing.
        val onClickAction = onClick?.let { click ->
            remember(requiresHover, dispatcher, click) {
                ConditionalCallback(requiresHover, dispatcher, click, 0)
            }
        }
        // This wrapper is always built, because onLongClick cannot be null. hasLongClick is passed
        // into the wrapper rather than used to drop the long click.
        val onLongClickAction = remember(hasLongClick, dispatcher, onLongClick) {
            ConditionalCallback(hasLongClick, dispatcher, onLongClick, 1)
        }
        return modifier.combinedClickable(
            enabled = enabled,
            onLongClick = onLongClickAction,
            onClick = onClickAction ?: {}
        )
    }
}
