/*
 * Loads the bundled messages and refreshes the UI. It then navigates to the new-loop route built
 * from the loaded messages' ids, in that order.
 */
package app.chat.messages

import app.navigation.NewLoopScreen
import ws.loops.app.viewModel.chat.ChatViewModel

class CollectMessageIdsCoroutine(
    chatModel: ChatViewModel,
) {
    private val model = chatModel

    suspend fun run() {
        val args = model.loadBundledMessages().map { it.id }
        model.refreshUi()
        val uri =
            NewLoopScreen.createRoute(
                ArrayList(args),
            )
        model.navigator.navigate(uri)
    }
}
