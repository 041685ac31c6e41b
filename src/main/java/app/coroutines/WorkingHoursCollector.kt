package app.coroutines

import app.ui.util2.collectAll
import ws.loops.app.viewModel.WorkingHoursViewModel

class WorkingHoursCollector(
    private val viewModel: WorkingHoursViewModel
) {

    /**
     * Suspends for as long as collectAll runs on hasExistingHours.
     */
    suspend operator fun invoke() {
       viewModel.hasExistingHours.collectAll()
    }
}
