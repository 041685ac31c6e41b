/*
 * Suspends while collecting the relay's deleted events, passing each one to a TimeChangedHandler
 * for the model.
 */
package app.coroutines

import app.sync.MessageRelay
import app.ui.util2.collectWith
import ws.loops.app.viewModel.ContactProfileViewModel

internal suspend fun contactProfileFlowCollector(model: ContactProfileViewModel) {
    collectWith((model.activityProvider as MessageRelay).deletedEvents, TimeChangedHandler(model, null))
}
