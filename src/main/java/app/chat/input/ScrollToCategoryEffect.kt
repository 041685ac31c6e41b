/*
 * Jumps the list to the index stored for the category's English title, or to item 0 when no index
 * is stored.
 */
package app.chat.input

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import emoji.EmojiCategory

private suspend fun ScrollToCategoryEffect(
    category: EmojiCategory,
    scroller: LazyListState,
    categoryIndex: MutableState<Map<String, Int>>,
) {
  val index = categoryIndex.value[category.titles["en"]] ?: 0
  scroller.scrollToItem(index)
}
