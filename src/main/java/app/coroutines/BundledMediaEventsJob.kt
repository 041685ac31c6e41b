/*
 * Sends every message provider event through BundledMediaEventHandler, suspending until collection
 * ends.
 */
package app.coroutines

import ws.loops.app.viewModel.BundledMediaPreviewViewModel

class BundledMediaEventsJob(private val viewModel: BundledMediaPreviewViewModel) {
    suspend fun run() = viewModel.messageProvider.events.collect(BundledMediaEventHandler(viewModel))
}
