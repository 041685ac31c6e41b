/*
 * Suspends while collecting cameraFlow, feeding each value to a CameraStateCollector built around
 * cameraState, and returns only when the flow completes.
 */
package app.ui.screens3

import app.collectors.CameraStateCollector
import kotlinx.coroutines.flow.Flow

class CameraStateAwaiter(
    private val cameraFlow: Flow<*>,
    private val cameraState: n7.g_2
) {
    suspend operator fun invoke() {
        cameraFlow.collect(
            CameraStateCollector(cameraState, 10)
        )
    }
}
