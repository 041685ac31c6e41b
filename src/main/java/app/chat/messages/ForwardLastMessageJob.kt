/*
 * Loads the bundled messages, clears the selection, then opens the message info screen for the
 * first loaded message.
 */
package app.chat.messages

import app.navigation.MessageInfoRoute
import ws.loops.app.viewModel.chat.ChatViewModel

class ForwardLastMessageJob(
    private val viewModel: ChatViewModel
) {
    suspend fun run() {
        // first() throws if this list comes back empty.
        val messages = viewModel.loadBundledMessages()
        viewModel.clearSelection()
        viewModel.navigator.navigate(
            MessageInfoRoute.createRoute(messages.first().id)
        )
    }
}
