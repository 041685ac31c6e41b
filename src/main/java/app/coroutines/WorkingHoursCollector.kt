/*
 * Collects hasExistingHours and discards every value, suspending until the flow ends or the
 * coroutine is cancelled.
 */
package app.coroutines

import kotlinx.coroutines.flow.collect as collectAll
import ws.loops.app.viewModel.WorkingHoursViewModel

class WorkingHoursCollector(
    private val viewModel: WorkingHoursViewModel
) {

    suspend operator fun invoke() {
       viewModel.hasExistingHours.collectAll()
    }
}
