/*
 * These handlers edit contact selection state by writing to the view model's saved state handle,
 * under keys for the search query and for the selected contacts. Each selection change copies the
 * current selectedContacts value into a new mutable set, changes the copy and writes the whole set
 * back, so these handlers never alter the stored set in place.
 */
package app.ui.contactSelection

import app.channel.ContactSource
import app.channel.EmailEntry
import app.channel.UIContact
import java.util.UUID
import ws.loops.app.viewModel.contactSelection.ContactsSelectionViewModel
import ws.loops.common.model.AuthProviderType

fun handleContactSearchFieldChanged(
    context: ContactsSelectionViewModel,
    query: String,
) {
    context.savedStateHandle["contact_selection_search_query"] = query
}

fun handleAddEmailAddress(
    context: ContactsSelectionViewModel,
    contact: String,
) {
    // The contact gets a fresh random UUID as its id, so this id never matches one from the search
    // results. The address appears twice in the call: once directly and once as a single EmailWork
    // entry.
    val currentList = context.selectedContacts.value.toMutableSet()
    currentList.add(
        contact.let { email: String ->
            UIContact(
                UUID.randomUUID().toString(),
                null,
                ContactSource.EmailContact,
                email,
                emptyList(),
                listOf(
                    EmailEntry("EmailWork", email),
                ),
                null,
                null,
                null,
                null,
                null,
            )
        },
    )
    context.savedStateHandle["contact_selection_selected_contacts"] = currentList
    // Clearing the query after the add resets the search field for the next entry.
    context.savedStateHandle["contact_selection_search_query"] = ""
}

fun handleContactSelected(
    context: ContactsSelectionViewModel,
    contact: String,
) {
    val currentList = context.selectedContacts.value.toMutableSet()
    // Selection toggles by id. A contact that is already selected is removed; otherwise the id is
    // looked up in the current search results.
    val existing = currentList.find { item: UIContact -> item.id == contact }
    if (existing != null) {
        currentList.remove(existing)
    } else {
        val result = context.searchResults.value.find { item: UIContact -> item.id == contact }
        // An id found in neither list leaves the set as it was, although the set is still written
        // back below. The query is cleared only when a contact is added.
        if (result != null) {
            currentList.add(result)
            context.savedStateHandle["contact_selection_search_query"] = ""
        }
    }
    context.savedStateHandle["contact_selection_selected_contacts"] = currentList
}

fun handleSsoConnectClick(
    context: ContactsSelectionViewModel,
    provider: AuthProviderType,
) {
    context.onSSOConnectClick(provider)
}
