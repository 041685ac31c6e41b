/*
 * Starts or stops the single background job kept in sessionSettings as the connection state
 * changes: connected cancels it and clears the pending error, while any other state launches
 * DrawState only if no job exists.
 */
package app.coroutines

import androidx.lifecycle.viewModelScope
import app.channel.sync.ConnectionState
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ws.loops.app.viewModel.AtomViewModel

suspend fun AtomCollectAction(
    it: ConnectionState,
    viewModel: AtomViewModel
) {
    when (it) {
        ConnectionState.CONNECTED -> {
            // cancelAndJoin suspends until the job has finished, so the field is nulled only after
            // it has stopped.
            if (viewModel.sessionSettings != null) viewModel.sessionSettings?.cancelAndJoin()
            viewModel.sessionSettings = null
            viewModel.pendingError.update { null }
        }
        else -> {
            // only one job runs at a time
            if (viewModel.sessionSettings == null) {
                viewModel.sessionSettings = viewModel.viewModelScope.launch(viewModel.dispatchers.dispatcher(), block = DrawState(viewModel))
            }
        }
    }
}
