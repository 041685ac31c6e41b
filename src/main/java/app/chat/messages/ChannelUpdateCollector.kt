/*
 * Collects the view model's members flow, wrapped by launchScoped with the Chat selection, into a
 * ViewModelActionHandler bound to the caller's scope.
 */
package app.chat.messages

import app.flow.launchScoped
import app.viewmodel.handlers.ViewModelActionHandler
import kotlinx.coroutines.CoroutineScope
import ws.loops.app.viewModel.chat.ChatViewModel

class ChannelUpdateCollector(
    private val viewModel: ChatViewModel
) {
    suspend fun collect(scope: CoroutineScope) {
        launchScoped(FinderSelection.Chat, viewModel.membersFlow)
            .collect(
                ViewModelActionHandler(24, viewModel, scope)
            )
    }
}
