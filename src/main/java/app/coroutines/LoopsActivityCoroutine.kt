/*
 * Loads the channel through the view model, passing null.
 */
package app.coroutines

import ws.loops.app.viewModel.LoopsActivityViewModel

class LoopsActivityCoroutine(private val viewModel: LoopsActivityViewModel) {
    suspend fun run() = viewModel.loadChannel(null)
}
