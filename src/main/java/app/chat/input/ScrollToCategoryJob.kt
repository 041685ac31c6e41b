package app.chat.input

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import emoji.EmojiCategory
import kotlin.jvm.internal.Ref

/** Scroll to category job. */
private suspend fun ScrollToCategoryJob(
    categoriesRef: Ref.ObjectRef<List<EmojiEntry>>,
    listState: LazyListState,
    categories: List<EmojiCategory>,
    tabState: MutableState<Int>,
) {
  // With no entries there is nothing to map, so nothing is collected and the selected tab keeps
  // its value.
  if (categoriesRef.element.isEmpty()) return
  // Keeps the selected tab in line with the category that is scrolled into view.
  snapshotFlow { listState.firstVisibleItemIndex }
      .collect { firstVisibleIndex ->
        val currentCategory = categoriesRef.element.getOrNull(firstVisibleIndex)?.category
        // Entries store the English title as their category. A title with no match leaves the tab
        // unchanged.
        val index = categories.indexOfFirst { it.titles["en"] == currentCategory }
        if (index >= 0) {
          tabState.value = index
        }
      }
}
