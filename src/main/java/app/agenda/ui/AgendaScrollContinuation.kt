package app.agenda.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import app.collections.ItemList

class AgendaScrollContinuation(
    val items: ItemList?,
    val listState: LazyListState,
    val sizeState: MutableIntState
) {
    suspend operator fun invoke() {
        // Null items leave sizeState unchanged and never scroll.
        val currentItems = items ?: return
        // Jump back to the top when new items were added since the last run.
        if (currentItems.size > sizeState.intValue) {
            listState.scrollToItem(0)
        }
        // The size is stored even when the list shrinks, so 5 then 3 then 4 items still scrolls to
        // the top.
        sizeState.intValue = currentItems.size
    }
}
