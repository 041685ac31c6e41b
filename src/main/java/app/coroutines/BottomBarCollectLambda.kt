/*
 * Combines three sources with combine and suspends while collectAll consumes the result: the
 * current session's state flow, a TransformingFlow over the preferences data store, and a
 * BottomBarFlowLambda.
 */
package app.coroutines

import app.dispatch.tasks2.BottomBarFlowLambda
import app.ui.util2.collectAll
import app.ui.util2.combine
import flows.TransformingFlow
import ws.loops.app.viewModel.BottomBarViewModel

internal class BottomBarCollectLambda(private val viewModel: BottomBarViewModel) {
    suspend operator fun invoke() {
        combine(
            viewModel.componentManager.currentSession().stateFlow,
            TransformingFlow(viewModel.preferences.dataStore.data, 27),
            BottomBarFlowLambda(viewModel, null, 2)
        ).collectAll()
    }
}
