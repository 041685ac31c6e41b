package app.selsaDex

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.channel.UIContact
import app.theme.AppTheme
import ws.loops.app.R
import ws.loops.app.viewModel.selsaDex.ShareContactsConfirmationViewModel
import ws.loops.app.viewModel.selsaDex.ShareContactsViewModel
import ws.loops.app.viewModel.selsaDex.onNextClick
import ws.loops.app.viewModel.selsaDex.onSendClick

/**
 * The share-contacts screen (the attachment menu's contacts entry), written from its view model: the search field,
 * the phone book's contacts whose name holds the query, each chosen or unchosen by a tap (ShareContactsQueryHandler), and
 * the button that takes the chosen ones on to the confirmation. The given screen (`ChannelComposablesKt`'s
 * ShareContactsScreen) reads another form of the view model.
 */
@Composable
fun ShareContactsScreen(model: ShareContactsViewModel = hiltViewModel()) {
    val query = model.searchQuery.collectAsState().value
    val contacts = model.filteredContacts.collectAsState().value
    val selected = model.selectedContactIdsFlow.collectAsState().value
    val onQueryChange = remember(model) { ShareContactsQueryHandler(model, 0) }
    val onContactToggle = remember(model) { ShareContactsQueryHandler(model, 1) }
    Column(Modifier.fillMaxSize().testTag("ShareContactsScreen")) {
        TextField(query, onQueryChange, Modifier.fillMaxWidth().testTag("ShareContactsSearch"),
            placeholder = { Text(stringResource(R.string.search)) })
        LazyColumn(Modifier.weight(1f)) {
            items(contacts, key = { it.id }) { contact ->
                Row(
                    Modifier.fillMaxWidth().clickable { onContactToggle(contact.id) }.padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Checkbox(contact.id in selected, null)
                    Text(contact.name, Modifier.padding(start = 16.dp), color = AppTheme.colors.text.primary)
                }
            }
        }
        Button(model::onNextClick, Modifier.fillMaxWidth().padding(16.dp).testTag("ShareContactsNext"), enabled = selected.isNotEmpty()) {
            ShareContactsIconContent.content()
            Text(stringResource(R.string.share_with_selection_count).format(selected.size), Modifier.padding(start = 8.dp))
        }
    }
}

/**
 * The share-contacts confirmation, written from its view model: each chosen contact with its numbers and emails, and the
 * send button. The given composables (`app.contacts.share.ShareContactsConfirmationContent` through ComposeBlockLambda,
 * ScreenContent's and ShareContactsLambda's compiled forms) read other forms of the view model.
 */
@Composable
fun ShareContactsConfirmationContent(model: ShareContactsConfirmationViewModel = hiltViewModel()) {
    val contacts = model.selectedContacts.collectAsState().value.filterIsInstance<UIContact>()
    val sending = model.isSending.collectAsState().value
    Column(Modifier.fillMaxSize().testTag("ShareContactsConfirmation")) {
        LazyColumn(Modifier.weight(1f)) {
            items(contacts, key = { it.id }) { contact ->
                Column(Modifier.fillMaxWidth().padding(16.dp)) {
                    Text(contact.name, color = AppTheme.colors.text.primary)
                    for (phone in contact.phoneNumbers) Text(phone.phoneNumber, color = AppTheme.colors.text.secondary)
                    for (email in contact.emails) Text(email.email, color = AppTheme.colors.text.secondary)
                }
            }
        }
        Button(model::onSendClick, Modifier.fillMaxWidth().padding(16.dp).testTag("ShareContactsSend"), enabled = !sending) {
            ShareContactsDescriptionContent.content()
            Text(stringResource(R.string.send), Modifier.padding(start = 8.dp))
        }
    }
}
