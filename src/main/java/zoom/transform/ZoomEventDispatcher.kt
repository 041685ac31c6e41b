/*
 * Routes a gesture event to a coroutine launched in the given scope, picking the coroutine body by
 * buttonType. invoke treats type 1 as a list of events for ZoomListCoroutine and passes every
 * other type to dispatchEvent as a single PointerInputChange. Each launch returns at once, so the
 * zoom work and any onFinished call happen later in the scope.
 */
package zoom.transform

import androidx.compose.ui.input.pointer.PointerInputChange
import app.gesture.ImageChange
import app.zoom.ZoomableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ZoomEventDispatcher(
    private val coroutineScope: CoroutineScope,
    private val zoomState: ZoomableState,
    private val onFinished: ((ImageChange?) -> Unit)?,
    private val buttonType: Int,
) : (Any?) -> Unit {

    /**
     * When called directly, any buttonType other than 0 or 2, including 1, reaches the last
     * branch, which is not given the change.
     */
    fun dispatchEvent(change: PointerInputChange) {
        when (buttonType) {
            0 ->
                coroutineScope.launch(
                    block = ZoomFlingCoroutine(
                        zoomState = zoomState,
                        change = change,
                        onFinished = onFinished,
                    )
                )
            2 ->
                coroutineScope.launch(
                    block = ZoomChangeCoroutine(
                        zoomState,
                        change,
                        onFinished,
                    )
                )
            else ->
                coroutineScope.launch(
                    block = ZoomCallbackCoroutine(
                        zoomState,
                        onFinished,
                    )
                )
        }
    }

    override fun invoke(event: Any?) {
        when (buttonType) {
            1 -> {
                // An event that is not a list makes this cast throw.
                val events = event as List<*>
                coroutineScope.launch(
                    block = ZoomListCoroutine(
                        zoomState = zoomState,
                        events = events,
                        onFinished = onFinished,
                    )
                )
            }
            else -> {
                dispatchEvent(event as PointerInputChange)
            }
        }
    }
}
