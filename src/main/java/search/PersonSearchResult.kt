package search

import android.content.Context
import app.model2.PublicUserProfile
import app.navigation.args.MediaType2
import contacts.ContactList
import ws.loops.app.viewModel.newLoop.matches

/**
 * The people that a person search for [query] finds among [contacts]: every stored profile but the signed-in [user]'s
 * whose name, email or phone number holds the query (a blank query finds them all), in the order stored. The
 * search's type and the organization's features are handed in as well; no caller tells what they would change, so
 * each type lists the same people.
 */
@Suppress("UNUSED_PARAMETER")
fun buildPersonSearchResult(
    context: Context,
    searchType: MediaType2,
    contacts: ContactList,
    features: List<String>,
    query: String,
    user: PublicUserProfile?,
): List<PublicUserProfile> = contacts.contacts.filter { it.id != user?.id && it.matches(context, query) }

/** No people: what the search shows before its first result. */
fun emptyPersonSearchResult(): List<PublicUserProfile> = emptyList()
