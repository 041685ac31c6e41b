/*
 * Fills a lazy list in a fixed order: a header and reorderable rows for open tasks, then rows for
 * closed tasks, then an optional footer. Each task row is keyed by its id. Its content type comes
 * from a NullLambda, so the content type is null for every row.
 */
package app.swipe2

import android.view.View
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import app.collections.LooperNameMap
import app.ui5.ComposeLambdaDispatcher
import app.contacts.ItemContentRenderer
import app.reorderable.TodoListState
import app.coroutines.CategorizedTasks

/**
 * Acts as the content lambda of a lazy list; every constructor value is captured once and reused
 * on each invoke.
 */
class TaskListBuilder(
    private val groups: CategorizedTasks,
    private val showFooter: Boolean,
    private val contentPadding: PaddingValues,
    private val headerTitle: String,
    private val listState: TodoListState,
    private val selectable: Boolean,
    private val anchorView: View,
    private val onHeaderClick: (Any?) -> Any?,
    private val nameMap: LooperNameMap,
    private val onItemClick: (Any?) -> Any?,
    private val onItemLongClick: (Any?) -> Any?,
    private val onItemSelected: (Any?) -> Any?,
    private val onItemAction: (Any?) -> Any?,
    private val onFooterClick: () -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val openTasks = groups.openTasks
        // A null or empty open list adds nothing, not even the header.
        if (openTasks != null && !openTasks.isEmpty()) {
            scope.item(content = ComposeLambdaDispatcher(7, contentPadding, headerTitle))
            // Open rows go through LazyItemContent so they can be dragged to reorder; the header
            // above them uses dispatcher variant 7.
            scope.items(
                openTasks.size,
                { index -> TaskIdProperty[openTasks[index]] },
                { index -> NullLambda.nullLambdaPrimary(openTasks[index]) },
            ) { index ->
                LazyItemContent(
                    tasksList = openTasks,
                    index = index,
                    listState = listState,
                    selectable = selectable,
                    anchorView = anchorView,
                    onHeaderClick = onHeaderClick,
                    nameMap = nameMap,
                    onItemClick = onItemClick,
                    onItemLongClick = onItemLongClick,
                    onItemSelected = onItemSelected,
                    onItemAction = onItemAction,
                )
            }
        }
        val closedTasks = groups.closedTasks
        if (closedTasks != null && !closedTasks.isEmpty()) {
            // ItemContentRenderer draws the closed rows, which get no header, reorder state,
            // anchor view or header callback.
            scope.items(
                closedTasks.size,
                { index -> TaskIdKeyProperty[closedTasks[index]] },
                { index -> NullLambda.nullLambdaSecondary(closedTasks[index]) },
                ItemContentRenderer(
                    closedTasks,
                    selectable,
                    nameMap,
                    onItemClick,
                    onItemLongClick,
                    onItemSelected,
                    onItemAction,
                ),
            )
        }
        // The footer comes after both groups and is shown even when both groups are empty.
        if (showFooter) {
            scope.item(content = ComposeLambdaDispatcher(8, contentPadding, onFooterClick))
        }
    }
}
