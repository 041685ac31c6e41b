/*
 * Applies each participants list to the view model. mapLatest cancels an applySnapshot that is
 * still running when a newer list arrives, so only the latest list is fully applied.
 */
package app.coroutines

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.mapLatest
import ws.loops.app.viewModel.AddParticipantsViewModel

class ParticipantsLoadJob(private val viewModel: AddParticipantsViewModel) {
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun run() {
        viewModel.participantsFlow
            .mapLatest { participants ->
                viewModel.applySnapshot(participants)
            }
            .collect()
    }
}
