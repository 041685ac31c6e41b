package app.chat.ui

import app.model2.ChannelType
import app.navigation.ContactProfileDestination
import app.navigation.LoopInfoScreenDestination
import app.navigation.PersonalWorkspaceInfoScreen
import app.ui.getOtherMember
import app.ui.isSelfDm
import ws.loops.app.viewModel.chat.ChatViewModel

/**
 * The chat's title click (the top bar's, as AtomViewModel.onTitleClick does it in ViewModelActionRef): the selection
 * is cleared, then a chat with oneself opens the personal workspace's info, a loop's title its info and a direct
 * chat's the other member's profile.
 */
fun ChatViewModel.onTitleClick() {
    clearSelection()
    val channel = channel.value ?: return
    if (channel.isSelfDm()) navigator.navigate(PersonalWorkspaceInfoScreen.createRoute(channel.id))
    else if (channel.type == ChannelType.LOOP) navigator.navigate(LoopInfoScreenDestination.buildRoute(channel.id))
    else if (channel.type == ChannelType.DIRECT) navigator.navigate(ContactProfileDestination.buildRoute(channel.getOtherMember(), channel.id))
}
