package app.contacts

import app.model2.PublicUserProfile

/** The people to choose from that match the search, as the new loop screen names them. */
typealias ContactList = List<PublicUserProfile>
