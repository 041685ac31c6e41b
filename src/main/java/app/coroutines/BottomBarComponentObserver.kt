/*
 * Emits one Unit on the activity provider's sync event stream.
 */
package app.coroutines

import app.sync.MessageRelay
import ws.loops.app.viewModel.BottomBarViewModel

internal suspend fun bottomBarComponentObserver(model: BottomBarViewModel) {
    (model.activityProvider as MessageRelay).syncEvents.emit(Unit)
}
