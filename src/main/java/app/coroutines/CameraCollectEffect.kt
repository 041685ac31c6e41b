/*
 * Feeds each lifecycle state from the view model's lifecycle observer to a CameraCollectAction
 * handler.
 */
package app.coroutines

import app.ui.util2.collectWith
import ws.loops.app.viewModel.CameraViewModel

suspend fun CameraCollectEffect(viewModel: CameraViewModel) {
    val observer = viewModel.lifecycleObserver
    val handler = CameraCollectAction(viewModel)
    observer.lifecycleState.collectWith(handler)
}
