/*
 * Chooses the summary's body from three states: an empty-state message, the lazy list of
 * attachments, or a loading indicator laid over either one. The caller owns the scroll state, the
 * selection, and the filter and loading flags, and every tap leaves through the callbacks.
 */
package summary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.channel.MediaAttachment
import app.collections.FileIdSet
import app.collections.ItemList
import app.theme.AppTheme
import app.ui.files.FilesLazyListContent
import app.ui5.LoadingIndicator
import kotlinx.collections.immutable.toImmutableList
import ws.loops.app.R

/**
 * The files summary's list: its rows ([files] holds the list's MediaAttachment rows), selectable by a long press; without
 * rows, a message, and while filters are set, a button that clears them ([onClearFilters]).
 */
@Composable
fun FilesSummaryList(
    lazyListState: LazyListState,
    files: ItemList,
    selectedIds: FileIdSet,
    isFiltered: Boolean,
    isLoading: Boolean,
    onClearFilters: () -> Unit,
    onItemClick: (String) -> Unit,
    onItemLongClick: (String) -> Unit,
) {
    // Only MediaAttachment entries become rows. An ItemList that holds only other kinds counts as
    // empty here and shows the message.
    val rows = files.items.filterIsInstance<MediaAttachment>().toImmutableList()
    Box(Modifier.fillMaxSize()) {
        // The message waits until loading ends, so an empty list that is still loading shows only
        // the indicator.
        if (rows.isEmpty() && !isLoading) {
            Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                Text(stringResource(R.string.no_files_received_yet), color = AppTheme.colors.text.secondary, style = AppTheme.typography.body)
                if (isFiltered) {
                    TextButton(onClick = onClearFilters) { Text(stringResource(R.string.clear_filters)) }
                }
            }
        } else {
            // The fourth argument is true once any file is selected, read from the same set that
            // is passed beside it.
            LazyColumn(
                state = lazyListState,
                content = FilesLazyListContent(rows, selectedIds, Modifier, selectedIds.isNotEmpty(), onItemClick, onItemLongClick),
            )
        }
        // The indicator is drawn last in the Box, so it sits centred above the list or the message
        // and also shows over rows during a reload.
        if (isLoading) LoadingIndicator(Modifier.align(Alignment.Center))
    }
}
