/*
 * Fills a LazyListScope with one item per entry of items, each drawn by a new FileItemContent
 * built from this object's selection state and callbacks. With no keys given, Compose identifies
 * rows by position, so a reordered list rebinds rows by index.
 */
package app.ui.files

import androidx.compose.ui.Modifier
import androidx.compose.foundation.lazy.LazyListScope
import app.model.files.FileListItem
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet

internal class FilesLazyListContent(
    val items: ImmutableList<FileListItem>,
    val selectedIds: ImmutableSet<String>,
    val modifier: Modifier,
    val multiSelect: Boolean,
    val onItemClick: (String) -> Unit,
    val onItemLongClick: (String) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        // No keys; the content type is looked up per item and is always null
        p1.items(items.size, null, { index -> NullItemKey(items[index]) }) { index ->
            FileItemContent(items, selectedIds, modifier, multiSelect, onItemClick, onItemLongClick)(this, index)
        }
    }
}
