package app.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.collections.LooperNameMap
import app.model.ContactWithStatus
import app.model.PhoneNumber
import app.model2.PublicUserProfile
import app.theme.AppTheme
import app.theme.Dimens
import ws.loops.app.R

/**
 * The invite step's list: the search over the contacts, then each contact with its invite mark (a tap invites them);
 * a contact who already has a profile shows the name its owner is known by. Nothing is listed while [contacts] loads.
 */
@Composable
fun InviteWorkmatesList(
    invitedContacts: List<ContactWithStatus>,
    lazyListState: LazyListState,
    searchQuery: String,
    onSearchQueryChanged: (String) -> Unit,
    contacts: List<ContactWithStatus>?,
    knownLoopersNameMap: LooperNameMap,
    knownUsersPhoneNumbers: List<PhoneNumber>,
    onInviteClick: (ContactWithStatus) -> Unit,
    profile: PublicUserProfile?,
    isKeyboardVisible: MutableState<Boolean>,
) {
    OutlinedTextField(
        value = searchQuery,
        onValueChange = onSearchQueryChanged,
        placeholder = { Text(stringResource(R.string.search)) },
        singleLine = true,
        modifier = Modifier.fillMaxWidth(),
    )
    LazyColumn(state = lazyListState) {
        items(contacts.orEmpty(), key = { it.contact.id }) { item ->
            val contact = item.contact
            val onLoops = contact.phoneNumbers.any { PhoneNumber(it.phoneNumber) in knownUsersPhoneNumbers }
            Row(
                Modifier.fillMaxWidth().clickable { onInviteClick(item) }.padding(vertical = Dimens.small),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    contact.publicProfileId?.let { knownLoopersNameMap[it] } ?: contact.name,
                    modifier = Modifier.weight(1f),
                    color = if (onLoops) AppTheme.colors.accent else AppTheme.colors.text.primary,
                    style = AppTheme.typography.body,
                )
                Checkbox(checked = item.isInvited || item in invitedContacts, onCheckedChange = null)
            }
        }
    }
}

/**
 * The invite step's foot: Next, which ends the onboarding (off while it runs), and Skip, which asks first (the skip
 * sheet); hidden while the keyboard is up for the search.
 */
@Composable
fun InviteWorkmatesBottomBar(
    invitedContacts: List<ContactWithStatus>,
    isLoading: Boolean,
    onNextClick: () -> Unit,
    onSkipClick: () -> Unit,
    isKeyboardVisible: MutableState<Boolean>,
) {
    if (isKeyboardVisible.value) return
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        if (invitedContacts.isEmpty()) TextButton(onClick = onSkipClick) { Text(stringResource(R.string.skip)) }
        Button(onClick = onNextClick, enabled = !isLoading) { Text(stringResource(R.string.onboarding_btn_next)) }
    }
}
