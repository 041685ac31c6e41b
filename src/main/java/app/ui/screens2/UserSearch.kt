package app.ui.screens2

import android.content.Context
import app.model2.PublicUserProfile
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The users whose name, or localized name in [localizedNamesMap] (by user id), holds [searchQuery], ignoring case;
 * with [firstTapOnly], those whose name starts with it. A query without a letter finds no one when
 * [requireAlphabetChar].
 */
fun filterUsers(
    users: List<PublicUserProfile>, ctx: Context, searchQuery: String, localizedNamesMap: Map<String, String>,
    firstTapOnly: Boolean, requireAlphabetChar: Boolean,
): List<PublicUserProfile> {
    val query = searchQuery.trim()
    if (requireAlphabetChar && query.none { it.isLetter() }) return emptyList()
    return users.filter { user ->
        listOfNotNull(user.name, localizedNamesMap[user.id]).any {
            if (firstTapOnly) it.startsWith(query, ignoreCase = true) else it.contains(query, ignoreCase = true)
        }
    }
}

private val noLocalizedNames = MutableStateFlow(emptyMap<String, String>())

/** The users' names in another script that a search also matches, by user id: the app keeps none. */
val StateFlow<String>.localizedNames: StateFlow<Map<String, String>> get() = noLocalizedNames
