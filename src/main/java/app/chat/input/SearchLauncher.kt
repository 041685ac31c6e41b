/*
 * Runs SearchResultsBuilder on the Default dispatcher, passing every argument through unchanged,
 * and suspends until it finishes. The states it updates are therefore written off the main thread.
 */
package app.chat.input

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import emoji.EmojiCategory
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import search.Searcher

private suspend fun SearchLauncher(
    categories: List<EmojiCategory>,
    resultsRef: Ref.ObjectRef<List<EmojiEntry>>,
    searcher: Searcher,
    recentEmojis: State<List<String>>,
    categoryIndex: MutableState<Map<String, Int>>,
    query: MutableState<String>,
    results: MutableState<List<EmojiEntry>>,
) {
  withContext(Dispatchers.Default) {
    SearchResultsBuilder(
        categories,
        resultsRef,
        searcher,
        recentEmojis,
        categoryIndex,
        query,
        results,
    )
  }
}
