/*
 * Builds a modifier that adds drag handling when content can move in at least one direction. It
 * turns maxWidth and maxHeight into pixel limits by multiplying them by density and works out
 * whether each direction is available. It also keeps a remembered float anchor and returns a
 * pointerInput modifier that runs ScrollFlingJob, keyed on the two direction flags.
 */
package app.attachments

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalHapticFeedback

class ScrollableComposed(
    val enabled: Boolean,
    val maxWidth: Int,
    val maxHeight: Int,
    val reverse: Boolean,
    val canScrollForward: (() -> Unit)?,
    val flingEnabled: Boolean,
    val canScrollBackward: (() -> Unit)?,
    val threshold: Float,
    val onScroll: (Float) -> Unit,
    val density: Float
) : @Composable (Modifier) -> Modifier {
    @Composable
    override fun invoke(modifier: Modifier): Modifier {
        if (!enabled) {
            return Modifier
        }
        // For example, maxWidth 40 with density 2.5 gives a scale of 100. Density is not a
        // remember key, so only a change to maxWidth recomputes this value.
        val scale = remember(maxWidth) { maxWidth * density }
        val scaleHeight = remember(maxHeight) { maxHeight * density }
        val hasForward =
            remember(reverse, canScrollForward) { reverse || canScrollForward != null }
        val hasBackward =
            remember(flingEnabled, canScrollBackward) { flingEnabled || canScrollBackward != null }
        // When neither direction is available, the incoming modifier is returned unchanged and no
        // pointer input is attached.
        if (!hasForward && !hasBackward) {
            return modifier
        }
        val dispatcher = LocalHapticFeedback.current
        val scope = rememberCoroutineScope()
        val anchor = remember { mutableFloatStateOf(0f) }
        val holder = remember(threshold, onScroll) {
            ThresholdSyncEffect(threshold, onScroll, anchor)
        }
        LaunchedEffect(threshold, holder)
        // Reading floatValue here makes this composable observe the anchor. Because offset is a
        // key of the remember below, every change to the anchor rebuilds the modifier.
        val offset = anchor.floatValue
        return remember(scale, scaleHeight, onScroll, offset, hasForward, hasBackward) {
            modifier.then(
                Modifier.pointerInput(
                    hasForward,
                    hasBackward,
                    ScrollFlingJob(
                        canScrollBackward,
                        canScrollForward,
                        scope,
                        scaleHeight,
                        anchor,
                        scale,
                        onScroll,
                        hasForward && hasBackward,
                        hasBackward,
                        hasForward,
                        dispatcher
                    )
                )
            )
        }
    }
}
