package app.chat.messages

import app.navigation.LoopSelectionScreenDestination
import app.navigation.args.ForwardMode
import ws.loops.app.viewModel.chat.ChatViewModel

class ForwardToTodoCoroutine(
    private val viewModel: ChatViewModel,
) {
    suspend operator fun invoke() {
        val messages = viewModel.loadBundledMessages()
        // Bundled messages are read before the pending state is reset, so the reset cannot empty
        // the list being forwarded.
        viewModel.resetPendingState()

        // Build message IDs and navigate to loop selection to forward them as a todo
        val messageIds = messages.map { it.id }.toMutableList()
        val route = LoopSelectionScreenDestination.buildRoute(
            messageIds = messageIds,
            forwardMode = ForwardMode.ForwardAsTodo,
        )
        viewModel.navigationManager.navigate(route = route)
    }
}
