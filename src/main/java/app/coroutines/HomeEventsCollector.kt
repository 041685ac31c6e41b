/*
 * Suspends while collecting attachment provider events, passing each one to an
 * AttachmentDeletedHandler.
 */
package app.coroutines

import ws.loops.app.viewModel.HomeViewModel

class HomeEventsCollector(

    private val viewModel: HomeViewModel,
) {

    suspend fun run() {
        viewModel.loggedInComponentManager.getAttachmentProvider().events.collect(
            AttachmentDeletedHandler(viewModel)
        )
    }
}
