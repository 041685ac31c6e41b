package app.chat.ui

import app.model2.ChannelType
import app.navigation.LoopInfoScreenDestination
import ws.loops.app.viewModel.chat.ChatViewModel

/**
 * The chat's title click (the top bar's, as AtomViewModel.onTitleClick does it in ViewModelActionRef): the selection
 * is cleared, then a loop's title opens its info. The direct chat's and the personal space's info screens are not
 * in the graph, so their titles open nothing.
 */
fun ChatViewModel.onTitleClick() {
    clearSelection()
    val channel = channel.value ?: return
    if (channel.type == ChannelType.LOOP) navigator.navigate(LoopInfoScreenDestination.buildRoute(channel.id))
}
