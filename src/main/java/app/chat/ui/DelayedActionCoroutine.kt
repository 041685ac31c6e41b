/*
 * Hides the keyboard from view only when readPendingState reports true for state, then waits
 * through Delays.delay(200L) and passes messageId to handleMessageAction, so the action runs in
 * both cases and always after the wait.
 */
package app.chat.ui

import android.view.View
import app.chat.ui2.hideKeyboard
import app.jobs.Delays
import runtime.snapshot.SnapshotValue
import ws.loops.app.viewModel.chat.ChatViewModel

class DelayedActionCoroutine(
    private val view: View,
    private val viewModel: ChatViewModel,
    private val messageId: String,
    private val state: SnapshotValue<*>
) {
    // region DelayedActionCoroutine Instance Methods
    suspend fun run() {
        if (readPendingState(state)) {
            hideKeyboard(view)
        }
        Delays.delay(200L)
        viewModel.handleMessageAction(messageId)
    }
    // endregion DelayedActionCoroutine Instance Methods
}
