/*
 * Cycles the loading text through zero to three trailing dots every 500 ms until its coroutine is
 * cancelled. The compareAndSet loop retries until its own write succeeds.
 */
package app.viewModel.createMeeting

import kotlinx.coroutines.delay
import ws.loops.app.R
import ws.loops.app.viewModel.createMeeting.CreateMeetingViewModel

class LoadingDotsAnimator(private val viewModel: CreateMeetingViewModel) {
    suspend fun animate(): Nothing {
        val baseMessage = viewModel.context.getString(R.string.scheduling_calculating_availability_loading)
        var dots = ""
        while (true) {
            while (!viewModel.loadingMessage.compareAndSet(viewModel.loadingMessage.value, "$baseMessage$dots")) {
            }
            delay(500L)
            dots = if (dots.length < 3) dots + "." else ""
        }
    }
}
