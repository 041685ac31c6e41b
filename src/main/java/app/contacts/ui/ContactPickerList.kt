/*
 * Lists the people who can be picked for a loop, all in one lazy column. What it shows depends on
 * whether the search query is blank. While searching, only the matching contacts appear. Otherwise
 * the suggestions come first, followed by the letter sections. The chosen people are reduced to a
 * set of ids once per composition, so each row checks its state by id rather than by comparing
 * whole profiles.
 */
package app.contacts.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.contacts.ContactList
import app.contacts.model.Contact
import app.contacts.model.ContactSearchState
import app.contacts.model.ContactSections
import app.contacts.model.ContactSuggestions
import app.contacts.model.SelectedContacts
import app.theme.AppTheme

/**
 * The people to choose from: before a search the suggestions, then every section (its letter over it when
 * [showSectionHeaders]); during a search the matching [contacts]. A row is checked while its person is chosen; a tap
 * on a row (when [isSelectable]) goes to [onContactClick].
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun ContactPickerList(
    listState: LazyListState,
    contacts: ContactList,
    contactSections: ContactSections,
    suggestions: ContactSuggestions,
    contactSearch: ContactSearchState,
    selectedContacts: SelectedContacts,
    isSelectable: Boolean,
    showSectionHeaders: Boolean,
    onContactClick: (Contact) -> Unit,
) {
    // With a set of ids, each row's check is one hash lookup. For example, with 3 people chosen
    // and 200 rows, no row has to scan the chosen list.
    val chosen = selectedContacts.map { it.id }.toSet()
    LazyColumn(state = listState) {
        if (contactSearch.isSearching) {
            items(contacts, key = { it.id }) { ContactRow(it, it.id in chosen, isSelectable, onContactClick) }
        } else {
            // Suggestion keys carry a prefix because a suggested person can also appear in a
            // letter section below, and LazyColumn keys must be unique. For id 7, the keys are
            // "suggested-7" and 7.
            items(suggestions, key = { "suggested-" + it.id }) { ContactRow(it, it.id in chosen, isSelectable, onContactClick) }
            // Sections appear in the map's iteration order, so the caller's map decides the order
            // of the letters.
            for ((letter, people) in contactSections) {
                // Header keys use the "section-" prefix for the same reason. With headers turned
                // off, one section's rows follow straight after the previous section's.
                if (showSectionHeaders) item(key = "section-$letter") {
                    Text(letter.toString(), Modifier.padding(horizontal = 16.dp, vertical = 4.dp), color = AppTheme.colors.text.secondary)
                }
                items(people, key = { it.id }) { ContactRow(it, it.id in chosen, isSelectable, onContactClick) }
            }
        }
    }
}

/**
 * One person's row. When it is not selectable, the click is disabled and the checkbox is hidden,
 * leaving just the name.
 */
@Composable
private fun ContactRow(contact: Contact, checked: Boolean, isSelectable: Boolean, onClick: (Contact) -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(enabled = isSelectable) { onClick(contact) }.padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(contact.name, Modifier.weight(1f), color = AppTheme.colors.text.primary)
        // onCheckedChange is null, so the checkbox only displays state. Taps reach onClick through
        // the row's clickable instead.
        if (isSelectable) Checkbox(checked, onCheckedChange = null)
    }
}
