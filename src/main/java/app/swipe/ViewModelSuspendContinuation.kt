/*
 * Wraps the drag wiring as a pointer-input block and runs it inside coroutineScope, so the
 * launched animations are children that are cancelled together with the gesture handler.
 */
package app.swipe

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.coroutineScope

internal fun swipeGestureHandler(
    enabled: State<Boolean>,
    state: SwipeableState,
    anchors: List<Offset>,
    onSettled: () -> Unit,
    onDirection: (CacheStatus) -> Unit,
): suspend PointerInputScope.() -> Unit = {
    coroutineScope(dragGestureBlock(enabled, state, anchors, onSettled, onDirection))
}
