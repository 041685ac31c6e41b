/*
 * Loads the bundled messages and clears the selection. Then it opens the loop selection screen in
 * Forward mode with the ids of every loaded message.
 */
package app.chat.messages

import app.navigation.LoopSelectionScreenDestination
import app.navigation.args.ForwardMode
import ws.loops.app.viewModel.chat.ChatViewModel

class SendSelectedMessagesJob(
    private val viewModel: ChatViewModel
) {
    suspend fun run() {
        // Despite the name, this holds message objects; only their id fields are passed to the
        // route.
        val ids = viewModel.loadBundledMessages()
        viewModel.clearSelection()
        viewModel.navigator.navigate(
            LoopSelectionScreenDestination.buildRoute(
                messagesToForward = ArrayList(ids.map { it.id }),
                forwardMode = ForwardMode.Forward
            )
        )
    }
}
