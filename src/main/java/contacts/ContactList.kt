package contacts

import app.model2.PublicUserProfile

/** The session's stored profiles, as the person search reads them. */
class ContactList(val contacts: List<PublicUserProfile>) {
    companion object {
        /** Before the profiles are read. */
        val Empty = ContactList(emptyList())
    }
}
