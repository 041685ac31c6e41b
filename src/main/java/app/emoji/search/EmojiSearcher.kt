package app.emoji.search

import app.chat.input.EmojiItem
import com.vanniktech.emoji.search.SearchEmoji
import com.vanniktech.emoji.search.SearchEmojiManager

/**
 * Narrows a category's emojis to those whose names match the picker's query (the emoji set's own search, by the names
 * of its emojis); a blank query keeps them all. The last query's matches are kept for the other categories.
 */
class EmojiSearcher(private val searchEmoji: SearchEmoji = SearchEmojiManager()) {
    private var lastQuery: String? = null
    private var matches: Set<String> = emptySet()

    fun search(emojis: List<EmojiItem>, query: String): List<EmojiItem> {
        if (query.isBlank()) return emojis
        if (query != lastQuery) {
            matches = searchEmoji.search(query).mapTo(HashSet()) { it.emoji.unicode }
            lastQuery = query
        }
        return emojis.filter { it.value in matches }
    }
}
