/*
 * Keeps a recent-emoji list in a StateFlow and per-emoji usage counts, both loaded from
 * LocalDataStore and saved after each recordEmojiUsage call.
 */
package app.sync

import app.theme.LocalDataStore
import kotlinx.coroutines.flow.MutableStateFlow

class RecentEmojiStore(private val preferences: LocalDataStore) {
    val recentEmojis = MutableStateFlow(
        preferences.getRecentEmojiList().filter { it.isNotEmpty() }
    )
    private val emojiCounts = preferences.getRecentEmojiCountMap().toMutableMap()

    fun recordEmojiUsage(emojiList: List<String>) {
        if (emojiList.isEmpty()) return
        // Repeats within one call count once.
        val uniqueEmojis = emojiList.distinct()

        uniqueEmojis.forEach {
            val count = emojiCounts[it] ?: 0
            emojiCounts[it] = count + 1
        }

        val emojis = recentEmojis.value.toMutableList()
        emojis.removeAll(uniqueEmojis)
        emojis.addAll(0, uniqueEmojis)

        // The three most used emojis go first, then this call's emojis, then the rest, and count
        // ties go to the larger key. Example: counts {x:1, y:1}, list [x, y], call [y, z] gives
        // counts {x:1, y:2, z:1} and the result [y, z, x].
        val topEmojis = emojiCounts.entries
            .sortedWith(compareByDescending<Map.Entry<String, Int>> { it.value }.thenByDescending { it.key })
            .take(3)
            .map { it.key }

        emojis.removeAll(topEmojis)
        emojis.addAll(0, topEmojis)

        recentEmojis.value = emojis.distinct()
        preferences.setRecentEmojiList(recentEmojis.value)
        preferences.setRecentEmojiCountMap(emojiCounts)
    }
}
