package app.contacts.model

import app.model2.PublicUserProfile

/** A person to choose for a loop (their public profile), as the new loop screen names it. */
typealias Contact = PublicUserProfile

/** The people suggested before a search (the other members of recent direct chats). */
typealias ContactSuggestions = List<PublicUserProfile>

/** The people chosen for the loop. */
typealias SelectedContacts = List<PublicUserProfile>

/** The people to choose from, in sections by the first letter of their names. */
typealias ContactSections = Map<Char, List<PublicUserProfile>>

/** The contact search: its query; a search runs while the query is not blank. */
data class ContactSearchState(val query: String) {
    val isSearching: Boolean get() = query.isNotBlank()
}
