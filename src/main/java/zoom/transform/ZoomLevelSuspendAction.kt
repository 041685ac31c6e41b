/*
 * Coroutine body that runs the zoom state's initialize call in whichever scope launches it.
 */
package zoom.transform

import app.zoom.ZoomableState
import kotlinx.coroutines.CoroutineScope

internal class ZoomLevelSuspendAction(private val zoomState: ZoomableState) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        zoomState.initialize()
    }
}
