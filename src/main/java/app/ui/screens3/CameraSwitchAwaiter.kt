/*
 * Suspends while collecting cameraFlow, feeding each value to a CameraStateCollector built around
 * navigator, and returns only when the flow completes.
 */
package app.ui.screens3

import app.collectors.CameraStateCollector
import kotlinx.coroutines.flow.Flow

class CameraSwitchAwaiter(
    private val cameraFlow: Flow<*>,
    private val navigator: Y3.H_2
) {
    suspend operator fun invoke() {
        cameraFlow.collect(
            CameraStateCollector(navigator, 9)
        )
    }
}
