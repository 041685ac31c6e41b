/*
 * Rebuilds the emoji list in three steps that share one pool. It flattens the categories into
 * header and emoji entries, records where each header sits, and then publishes either query
 * matches or the whole pool. The pool is also kept in resultsRef, which scroll tracking reads by
 * position. The header indexes and that list must therefore come from the same build.
 */
package app.chat.input

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import emoji.EmojiCategory
import emoji.EmojiRepository
import emojidata.EmojiData
import kotlin.jvm.internal.Ref
import app.media2.SectionsProvider
import search.SearchMatch
import search.Searcher

suspend fun SearchResultsBuilder(
    categories: List<EmojiCategory>,
    resultsRef: Ref.ObjectRef<List<EmojiEntry>>,
    searcher: Searcher,
    recentEmojis: State<List<String>>,
    categoryIndex: MutableState<Map<String, Int>>,
    query: MutableState<String>,
    results: MutableState<List<EmojiEntry>>,
) {
  // SectionsProvider categories add only the recent emoji strings, with no header. Every other
  // category adds a header entry whose name is its English title, then one entry per section
  // carrying that emoji's variants. A missing English title throws at the !!.
  val searchPool =
      categories.flatMap {
        when (it) {
          is SectionsProvider ->
              recentEmojis.value.map { emoji ->
                EmojiEntry(
                    name = null,
                    emoji = emoji,
                    category = it.titles["en"]!!,
                    sections = emptyList(),
                )
              }

          else ->
              buildList {
                add(
                    EmojiEntry(
                        name = it.titles["en"],
                        emoji = "",
                        category = it.titles["en"]!!,
                        sections = null,
                    ),
                )
                addAll(
                    it.sections.map { section ->
                      val emojiData = section as EmojiData
                      EmojiEntry(
                          name = null,
                          emoji = emojiData.emoji,
                          category = it.titles["en"]!!,
                          sections = emojiData.variants,
                      )
                    },
                )
              }
        }
      }

  // Stored before the results are chosen, so the full pool stays reachable for scroll tracking
  // even while the results hold search matches.
  resultsRef.element = searchPool

  // Position of every category header in the list; the recent category always scrolls to 1.
  categoryIndex.value =
      searchPool
          .mapIndexedNotNull { index, emoji ->
            if (emoji.name != null) {
              // Only header entries have a name. Index + 1 points one past the header: with two
              // recent emojis and then a header at index 2, that category maps to 3. If titles
              // repeat, toMap keeps the last one.
              when (emoji.category) {
                "Recent" -> emoji.category to 1
                else -> emoji.category to index + 1
              }
            } else {
              null
            }
          }
          .toMap()

  results.value =
      when {
        // A two-space query has length 2 but fails isNotBlank, so it shows the full pool, as does
        // any query of one character.
        query.value.isNotBlank() && query.value.length >= 2 -> {
          val text = query.value
          // The repository is loaded before its categories are read, and those categories must
          // then be non-null for the !! to pass.
          EmojiRepository.load()
          val allCategories = EmojiRepository.categories!!
          // First keyword of each emoji that contains the query, ignoring case.
          val matches =
              if (text.length > 1) {
                allCategories
                    .flatMap { it.sections.toList() }
                    .mapNotNull { emoji ->
                      (emoji as EmojiData)
                          .keywords
                          .mapNotNull { keyword ->
                            val start = keyword.indexOf(text, ignoreCase = true)
                            // The range covers the matched characters: query "sm" in keyword
                            // "Smile" gives start 0 and the range 0 until 2.
                            if (start >= 0) {
                              SearchMatch(emoji, keyword, start until text.length + start)
                            } else {
                              null
                            }
                          }
                          .firstOrNull()
                    }
              } else {
                emptyList()
              }
          // Matches become bare entries with no name and an empty category, so they add no headers
          // and leave the category index built above unchanged.
          matches.map { match ->
            EmojiEntry(
                name = null,
                emoji = (match.emojiEntry as EmojiData).emoji,
                category = "",
                sections = null,
            )
          }
        }

        else -> resultsRef.element
      }
}
