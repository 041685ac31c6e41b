/*
 * Opens a chat with the given profile from the bottom bar, reusing an existing contact channel
 * where one matches and otherwise asking the view model to create a chat.
 */
package app.coroutines

import app.common.getOtherMember
import app.model2.PublicUserProfile
import app.navigation.AtomScreenRoute

internal suspend fun BottomBarSelectCoroutine(
    viewModel: ChannelsViewModel,
    channelKey: PublicUserProfile
) {
    // A channel matches when its other member has the profile's id; only the first match in the
    // current contacts list is used.
    val existingChannel = viewModel.contactsFlow.value.firstOrNull {
        getOtherMember(it).id == channelKey.id
    }

    if (existingChannel != null) {
        val route = AtomScreenRoute.createRoute(channelId = existingChannel.id)
        viewModel.navigator.navigate(route = route, from = "bottom_bar_screen")
    } else {
        viewModel.createChat(channelKey)
    }
}
