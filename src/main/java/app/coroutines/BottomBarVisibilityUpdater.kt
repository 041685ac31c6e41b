/*
 * Passes the nullable visibility flag to the activity provider's ready emitter.
 */
package app.coroutines

import app.sync.MessageRelay
import ws.loops.app.viewModel.BottomBarViewModel

internal suspend fun bottomBarVisibilityUpdater(model: BottomBarViewModel, visible: Boolean?) {
    (model.activityProvider as MessageRelay).emitReady(visible)
}
