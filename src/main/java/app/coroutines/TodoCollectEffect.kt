/*
 * Collects the channel flow and drops each value, keeping it active.
 */
package app.coroutines

import ws.loops.app.viewModel.TodoViewModel

suspend fun TodoCollectEffect(viewModel: TodoViewModel) {
    viewModel.channelFlow.collect {}
}
