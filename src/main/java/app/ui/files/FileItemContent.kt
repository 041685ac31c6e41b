/*
 * Draws one entry of the file list by index: a Date entry becomes a formatted date header, and a
 * File entry becomes a FileItemRow carrying its selection state, the multi-select flag and both
 * click callbacks. FilesLazyListContent builds one for each index and calls it inside the lazy
 * list's item block.
 */
package app.ui.files

import androidx.compose.ui.Modifier
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.model.files.FileListItem
import app.model.files.FileListItemType
import app.ui.common.showFormattedDate
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet

internal class FileItemContent(
    val items: ImmutableList<FileListItem>,
    val selectedIds: ImmutableSet<String>,
    val modifier: Modifier,
    val multiSelect: Boolean,
    val onItemClick: (String) -> Unit,
    val onItemLongClick: (String) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // Keyed on both the id and the set, so membership is recomputed only when either of them
        // changes.
        val isSelected = remember(item.attachmentId, selectedIds) {
            selectedIds.contains(item.attachmentId)
        }
        when (item.type) {
            FileListItemType.Date -> {
                // Date entries must have createdAt set; a null value throws here.
                showFormattedDate(modifier, item.createdAt!!)
            }

            FileListItemType.File -> {
                FileItemRow(item, isSelected, multiSelect, onItemClick, onItemLongClick)
            }
        }
    }
}
