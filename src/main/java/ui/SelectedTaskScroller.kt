package ui

import H0.r1_2

import ws.loops.app.viewModel.TodoViewModel

class SelectedTaskScroller(
    @JvmField val parentItems:   List<*>?,
    @JvmField val childItems:    List<*>?,
    @JvmField val listState:     app.ui.lazy2.G_2,
    @JvmField val viewModel:     TodoViewModel,
    @JvmField val selectedIndex: r1_2<Int?>
) {
    /**
     * Returns without scrolling when nothing is selected or the index is past both lists combined.
     */
    suspend fun scrollToSelected() {
        val index = selectedIndex.value ?: return
        if (index >= (parentItems?.size ?: 0) + (childItems?.size ?: 0)) return

        // Offsets past the rows that come before the item in the list.
        val adjustedIndex = index + if (index >= (parentItems?.size ?: 0)) 2 else 1

        // Example: with 3 parent items, index 2 scrolls to 3, index 3 to 5, index 4 to 6.
        this.listState.f(adjustedIndex, 0)

        val s = this.viewModel.savedStateHandle.c<String>("SELECTED_TASK_ID")

        // A missing task only logs. The scroll above has already happened.
        this.viewModel.findTask(s)?.also { parent ->
            if (!parent.isExpanded()) {
                this.viewModel.expandTask(parent, this.viewModel.scrollState.index.value)
                this.viewModel.savedStateHandle.f(null, "SELECTED_TASK_INDEX")
            }
        } ?: run { gg.d_2.a.d("Failed to get parent task for id: $s") }
    }
}
