/*
 * Starts drag detection on a pointer input scope, with a SwipeDragHandler for each drag movement
 * and a FlingLauncher for the end of the drag. Both receive the same MutableFloatState and the
 * same Float callback, which lets the movement handler and the end handler act on one shared
 * offset value.
 */
package app.attachments

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

class ScrollFlingJob(
    val state: (() -> Unit)?,
    val scope: (() -> Unit)?,
    val canScrollForward: CoroutineScope,
    val canScrollBackward: Float,
    val maxVelocity: MutableFloatState,
    val onScroll: Float,
    val flingBehavior: (Float) -> Unit,
    val reverseDirection: Boolean,
    val isVertical: Boolean,
    val enableNested: Boolean,
    val focusRequester: HapticFeedback
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(collected: PointerInputScope) {
        val exceededBounds = FlingLauncher(
            state,
            scope,
            canScrollForward,
            canScrollBackward,
            maxVelocity,
            onScroll,
            flingBehavior
        )
        val velocityLambda = SwipeDragHandler(
            reverseDirection,
            isVertical,
            enableNested,
            onScroll,
            canScrollBackward,
            focusRequester,
            flingBehavior,
            maxVelocity
        )
        // Only onDrag and onDragEnd are supplied, so drag start and drag cancel fall back to the
        // defaults of detectDragGestures.
        collected.detectDragGestures(onDragEnd = exceededBounds, onDrag = velocityLambda)
    }
}
