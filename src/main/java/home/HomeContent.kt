package home

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import analytics.AnalyticsEvent
import app.channel.ExtendedChannel
import app.channel.UIContact
import app.channel.channelDisplayName
import app.model2.ChannelType
import app.model2.PublicUserProfile
import app.navigation.AtomScreenRoute
import app.navigation.HomeBottomSheetScreen
import app.navigation.NewLoopScreen
import app.ui.categories.Destination
import routing.NavCommands
import serialization.NavArgs
import ws.loops.app.R
import ws.loops.app.viewModel.HomeViewModel
import ws.loops.common.model.Channel
import ws.loops.common.model.Message

/**
 * The main screen's loops list (the plain stand-in of the given lowered list, app/channels/ui): the session's rows as
 * HomeViewModel lists them (its filter and sort), narrowed to the selected category's chip; each row with its loop's
 * name and, when it shows as unread (ExtendedChannel.showUnread), its unread count or, marked unread, a dot (a tap
 * opens its chat, a long press its sheet), the search (loops, messages, people and the phone book's contacts that the
 * search text finds) and the new-loop button. [navigator] is the destination's; the
 * view model sends its own navigation commands.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun HomeContent(navigator: NavHostController, viewModel: HomeViewModel = hiltViewModel()) {
    val searchEnabled by viewModel.searchEnabled.collectAsState()
    Box(Modifier.fillMaxSize()) {
        Column {
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (searchEnabled) {
                    val query by viewModel.searchQuery.collectAsState()
                    TextField(query, viewModel::onSearchQueryChanged, Modifier.weight(1f).testTag("HomeSearchField"))
                } else {
                    CategoryChips(viewModel, Modifier.weight(1f))
                }
                TextButton(onClick = { viewModel.onSearchEnableChanged(!searchEnabled) }) {
                    Text(stringResource(if (searchEnabled) R.string.close_dialog else R.string.home_search))
                }
            }
            if (searchEnabled) SearchResults(viewModel) else {
                val rows by viewModel.combinedItemsFlow.collectAsState()
                val category by viewModel.selectedCategory.collectAsState()
                LazyColumn {
                    items(categoryRows((rows as? List<*>).orEmpty().filterIsInstance<ExtendedChannel>(), category), key = { it.channelId }) { row ->
                        Row(
                            Modifier.fillMaxWidth()
                                .combinedClickable(onLongClick = { viewModel.onChannelLongClick(row.channel) }) { viewModel.openChannel2(row.channel) }
                                .padding(16.dp),
                        ) {
                            Text(channelDisplayName(row.channel, null, LocalContext.current, false), Modifier.weight(1f))
                            if (row.showUnread) Text(if (row.unreadCount > 0) row.unreadCount.toString() else "•", Modifier.testTag("UnreadCount"), fontWeight = FontWeight.Bold)
                        }
                    }
                }
            }
        }
        if (!searchEnabled) {
            Button(onClick = { viewModel.navigator.navigate(NewLoopScreen.createRoute(arrayListOf())) }, Modifier.align(Alignment.BottomEnd).padding(16.dp)) {
                Text(stringResource(R.string.new_loop))
            }
        }
    }
}

/** The categories' chips; the chats' shows the unread messages of the rows (unreadCountFlow), as the given chip does. */
@Composable
private fun CategoryChips(viewModel: HomeViewModel, modifier: Modifier) {
    val selected by viewModel.selectedCategory.collectAsState()
    val unread = viewModel.unreadCountFlow.collectAsState().value as? Int ?: 0
    Row(modifier.horizontalScroll(rememberScrollState())) {
        Destination.entries.forEach { category ->
            val label = stringResource(category.label) + if (category == Destination.Chats && unread > 0) " $unread" else ""
            Text(
                label,
                Modifier.clickable { viewModel.selectCategory(category.id) }.padding(12.dp),
                fontWeight = if (category.id == selected) FontWeight.Bold else FontWeight.Normal,
            )
        }
    }
}

private val Destination.label: Int
    get() = when (this) {
        Destination.Chats -> R.string.category_chats
        Destination.Unread -> R.string.category_unread
        Destination.Starred -> R.string.category_starred
        Destination.DMs -> R.string.category_dms
        Destination.Topics -> R.string.category_topics
    }

/**
 * The rows of the category [id], by the rule of the given ChannelFilterLambda.folderChannelFilter (out of the build:
 * its organization and external categories read a channel flag that stands nowhere): the chats are every row, the
 * others the unread, starred, direct or loop rows.
 */
internal fun categoryRows(rows: List<ExtendedChannel>, id: String): List<ExtendedChannel> = when (id) {
    Destination.Unread.id -> rows.filter { it.showUnread }
    Destination.Starred.id -> rows.filter { it.markedAsStarred }
    Destination.DMs.id -> rows.filter { it.channel.type == ChannelType.DIRECT }
    Destination.Topics.id -> rows.filter { it.channel.type != ChannelType.DIRECT }
    else -> rows
}

/** What the search text finds: loops (a tap opens the chat), messages (the chat at the message), people, contacts. */
@Composable
private fun SearchResults(viewModel: HomeViewModel) {
    val loops = viewModel.searchResultsFlow.collectAsState().value.orEmpty()
    val messages = viewModel.searchChannelsFlow.collectAsState().value as List<*>
    val people = viewModel.contactSearchFlow.collectAsState().value as List<*>
    val contacts = viewModel.searchedContactsFlow.collectAsState().value as List<*>
    LazyColumn(Modifier.testTag("HomeSearchResults")) {
        items(loops.filterIsInstance<ExtendedChannel>()) { row -> Result(channelDisplayName(row.channel, null, LocalContext.current, false)) { viewModel.openChannel2(row.channel) } }
        items(messages.filterIsInstance<Message>()) { message -> Result(message.text) { viewModel.onMessageResultClick(message) } }
        items(people.filterIsInstance<PublicUserProfile>()) { person -> Result(person.name) { viewModel.openDirectMessage(person) } }
        items(contacts.filterIsInstance<UIContact>()) { contact -> Result(contact.name) { viewModel.handleUserSelected(contact) } }
    }
}

@Composable
private fun Result(text: String, onClick: () -> Unit) = Text(text, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp))

/** The search's switch (HomeViewModelFunction's onSearchEnableChanged): either way the query starts empty. */
fun HomeViewModel.onSearchEnableChanged(enabled: Boolean) {
    savedStateHandle["homeScreenSearchEnabled"] = enabled
    savedStateHandle["homeScreenSearchQuery"] = ""
}

/** The search text as typed (HomeViewModelFunction's onSearchQueryChanged). */
fun HomeViewModel.onSearchQueryChanged(text: String) {
    savedStateHandle["homeScreenSearchQuery"] = text
}

/** A message found opens its loop's chat at the message (HomeViewModelFunction's onMessageResultClick). */
fun HomeViewModel.onMessageResultClick(message: Message) {
    metricsProvider.reportMetric(AnalyticsEvent.HomeScreenMessageSearchResultClicked, null)
    navigator.navigate(AtomScreenRoute.createRoute(message.channelId, messageId = message.id))
}

/**
 * A long press opens the loop's sheet (HomeViewModelFunction's onChannelLongClick), the loop kept as the selected one;
 * the list's rows hold no folders, so the route names none.
 */
fun HomeViewModel.onChannelLongClick(channel: Channel) {
    metricsProvider.reportMetric(AnalyticsEvent.HomeScreenChannelLongClicked, null)
    savedStateHandle["homeScreenSelectedChannelId"] = channel.id
    navigator.navigate(NavCommands.fromRoute(HomeBottomSheetScreen.route + "/" + NavArgs.encode(channel.id) +
        "?folderId=" + NavArgs.encode(null) + "&folderType=" + NavArgs.encode(null)))
}
