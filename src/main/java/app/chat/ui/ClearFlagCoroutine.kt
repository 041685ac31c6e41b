package app.chat.ui

import android.view.View
import app.chat.ui2.hideKeyboard
import app.jobs.Delays
import runtime.snapshot.SnapshotValue
import ws.loops.app.viewModel.chat.ChatViewModel

class ClearFlagCoroutine(
    private val view: View,
    private val viewModel: ChatViewModel,
    private val state: SnapshotValue<*>
) {
    // region ClearFlagCoroutine Instance Methods
    suspend fun run() {
        if (readPendingState(state)) {
            hideKeyboard(view)
        }
        // Waits 200 ms after the optional keyboard hide before the flag is cleared.
        Delays.delay(200L)
        // Reset the flag to false, retrying until the swap succeeds.
        val flag = viewModel.flagState
        do {
            // Each pass rereads the value, so a change made between the read and the swap only
            // causes another loop.
            val current = flag.value
        } while (!flag.compareAndSet(current, false))
    }
    // endregion ClearFlagCoroutine Instance Methods
}
