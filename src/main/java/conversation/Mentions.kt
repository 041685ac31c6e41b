package conversation

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import app.model2.PublicUserProfile
import com.bumptech.glide.d_2
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * The loop's members (other than the signed-in profile) whose name starts with the word being typed after an "@" at
 * the cursor; none when the cursor is not in such a word.
 */
fun findMentionSuggestions(
    context: Context,
    text: String,
    cursor: Int,
    members: List<PublicUserProfile>,
    users: Map<String, PublicUserProfile>,
): ImmutableList<PublicUserProfile> {
    val end = cursor.coerceIn(0, text.length)
    val at = text.lastIndexOf('@', end - 1)
    if (at < 0 || (at > 0 && !text[at - 1].isWhitespace())) return persistentListOf()
    val query = text.substring(at + 1, end)
    if (query.any { it == '\n' }) return persistentListOf()
    return members
        .filter { it.id != d_2.c }
        .map { users[it.id] ?: it }
        .filter { it.name.startsWith(query, ignoreCase = true) || it.name.split(' ').any { part -> part.startsWith(query, ignoreCase = true) } }
        .toImmutableList()
}

/** What the input bar offers: the names it can complete after "@". */
data class ComposerSettings(val mentionableNames: List<String>)

fun buildComposerSettings(context: Context, preferences: Preferences, members: List<PublicUserProfile>): ComposerSettings =
    ComposerSettings(members.filter { it.id != d_2.c }.map { it.name })
