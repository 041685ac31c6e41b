/*
 * Builds a lazy list's content as a function object: invoking it with a LazyListScope adds an open
 * section, then a completed section, then a guidance header. Each section is added only when its
 * list is non-null, and a non-null empty list still gets its header. All constructor values are
 * stored and forwarded unchanged to the item composables.
 */
package ui

import android.content.Context
import android.view.View
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.reorderable.TodoListState
import ws.loops.app.viewModel.TodoViewModel

class TodoListContent(
    val showReminders: List<Any>?,
    val isNew: List<Any>?,
    val notificationChange: Context,
    val contentDescription: MutableState<Any>,
    val isModalActive: TodoViewModel,
    val modifier: MutableState<Any>,
    val textStyle: TodoListState,
    val toolbar: Modifier,
    val onValueChange: View,
    val onClick: (Any) -> Unit,
    val refreshVersion: (Any) -> Unit,
    val onDateSelected: MutableState<Any>,
    val onTimeSelected: MutableState<Any>,
    val onSaveClicked: (Any, Any) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        if (showReminders != null) {
            lazyListScope.item(key = "openHeader") {
                OpenHeader(
                    showReminders,
                    notificationChange,
                    contentDescription,
                    isModalActive,
                    modifier
                )
            }
            // Each open item is keyed by its element's hashCode, so Compose can follow items as
            // the list changes.
            lazyListScope.items(showReminders, key = { it.hashCode() }) { todo ->
                OpenItem(
                    todo,
                    textStyle,
                    toolbar,
                    onValueChange,
                    isModalActive,
                    onClick,
                    refreshVersion,
                    onDateSelected,
                    onTimeSelected,
                    onSaveClicked
                )
            }
        }
        if (isNew != null) {
            lazyListScope.item(key = "completedHeader") {
                CompletedHeader(
                    isNew,
                    notificationChange
                )
            }
            // Completed items share the content type "completed", which lets their compositions be
            // reused for one another. Open items declare no content type.
            lazyListScope.items(
                isNew,
                key = { it.hashCode() },
                contentType = { "completed" }
            ) { todo ->
                CompletedItem(
                    todo,
                    isModalActive,
                    toolbar,
                    onClick,
                    refreshVersion,
                    onDateSelected,
                    onTimeSelected
                )
            }
        }
        // The guidance header is always added last, even when both lists are null.
        lazyListScope.item(key = "guidanceHeader") { GuidanceHeader() }
    }
}
