package app.session

import app.channel.ChannelEvent
import kotlinx.coroutines.flow.MutableStateFlow

/** The logged-in component's entry point under the package the channel list's view models import it from. */
typealias LoggedInEntryPoint = app.di.LoggedInEntryPoint

/**
 * What the channel lists of one signed-in session share: the chosen filter ("all", or "loops" without the direct
 * chats) and sort ("recent" activity or "name"), the search text and the last list event (the screen that showed the
 * list).
 */
class ChannelListState {
    val filter = MutableStateFlow<String?>("all")
    val sort = MutableStateFlow<String?>("recent")
    val search = MutableStateFlow("")
    val event = MutableStateFlow<ChannelEvent?>(null)
}
