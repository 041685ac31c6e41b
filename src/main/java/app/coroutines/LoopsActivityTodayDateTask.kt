/*
 * Publishes today's date, taken from the system clock in the default time zone, on the relay's
 * updatedEvents flow; activityProvider must be a MessageRelay.
 */
package app.coroutines

import app.sync.MessageRelay
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import ws.loops.app.viewModel.LoopsActivityViewModel

class LoopsActivityTodayDateTask(
    private val viewModel: LoopsActivityViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val messageRelay = viewModel.activityProvider as MessageRelay

        messageRelay.updatedEvents.emit(LocalDate.now())
    }
}
