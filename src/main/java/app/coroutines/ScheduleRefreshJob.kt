/*
 * Runs the view model's convertChannelToRemote once, with no error handling of its own.
 */
package app.coroutines

import ws.loops.app.viewModel.ScheduleCalenderEventViewModel

class ScheduleRefreshJob(private val viewModel: ScheduleCalenderEventViewModel) {
    suspend fun run(): Unit {
        viewModel.convertChannelToRemote()
    }
}
