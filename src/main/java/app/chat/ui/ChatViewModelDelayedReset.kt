/*
 * Suspends for 200 ms, then clears the view model's loading flag; cancellation during the wait
 * skips the reset.
 */
package app.chat.ui

import kotlinx.coroutines.delay
import ws.loops.app.viewModel.chat.ChatViewModel

class ChatViewModelDelayedReset(
    private val viewModel: ChatViewModel,
) {
    suspend operator fun invoke() {
        delay(timeMillis = 200)
        viewModel.setLoading(false)
    }
}
