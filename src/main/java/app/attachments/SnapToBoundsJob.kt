/*
 * Animates a float state from its current value to a rest or edge target over 500 milliseconds.
 * Each animation frame goes to a StateCallback built from the anchors callback and the state.
 */
package app.attachments

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableFloatState
import app.ui.StateCallback
import kotlinx.coroutines.CoroutineScope

class SnapToBoundsJob(
    val onScroll: (() -> Unit)?,
    val canScrollForward: Float,
    val maxOffset: (() -> Unit)?,
    val canScrollBackward: Float,
    val minOffset: MutableFloatState,
    val anchors: (Float) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val start = minOffset.floatValue
        // Settles on a side without an action once dragged past half of it; otherwise back to rest.
        val target = when {
            // For example, with canScrollForward 200 and onScroll null, a value of 120 is past
            // 100, so the target is 200. A value of 80 fails this test and moves on to the later
            // cases.
            onScroll == null && minOffset.floatValue > canScrollForward / 2 -> canScrollForward
            maxOffset == null && minOffset.floatValue < -canScrollBackward / 2 -> -canScrollBackward
            else -> 0f
        }
        animate(
            start,
            target,
            animationSpec = tween(500),
            block = StateCallback(anchors, minOffset, 1)
        )
    }
}
