/*
 * Suspends while collecting the model's invite status, handing each value to
 * UpdateStateContinuation.
 */
package app.coroutines

import app.ui.util2.collectWith
import ws.loops.app.viewModel.ContactProfileViewModel

internal suspend fun contactProfileStateObserver(model: ContactProfileViewModel) {
    collectWith(model.inviteStatus, UpdateStateContinuation(model, null))
}
