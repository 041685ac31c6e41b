/*
 * Collects a flow built from a StateReader over the state holder, using a handler bound to the
 * view model and the items state; collectFlow suspends for as long as that collection runs.
 */
package app.gesture

import androidx.compose.runtime.State
import app.calendar.StateReader
import ws.loops.app.viewModel.mediaPreview.MediaPreviewViewModel

class MediaPreviewFlowCollector(
    private val stateHolder: r0.I_2,
    private val viewModel: MediaPreviewViewModel,
    private val itemsState: State<*>,
) {

    suspend fun collectFlow() {
        com.bumptech.glide.e_2.M0(
            StateReader(stateHolder, 1)
        ).collect(
            app.viewmodel.handlers.H_2(15, viewModel, itemsState)
        )
    }
}
