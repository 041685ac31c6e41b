package mediagrid

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.collections.FileIdSet
import app.collections.ItemList
import app.theme.AppTheme
import app.theme.Dimens
import app.ui.components.SelectionIcon
import ws.loops.app.R
import app.model2.FileAttachment

/** The media summary's results, as ixvomex.MediaSummaryContent calls them. */
object ButtonBar {
    /**
     * The search's images and videos ([media]; [images] and [videos] are the same search by kind), newest first, by
     * name: a tap is [onClick] with the item's id, a long press [onLongClick]; a selected item shows its mark. With
     * none, the empty hint, and while [hasFilters], the button that clears them ([onClearAll]).
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun MediaResults(
        hasFilters: Boolean,
        media: ItemList,
        images: ItemList,
        videos: ItemList,
        selectedIds: FileIdSet,
        onClick: (String) -> Unit,
        onLongClick: (String) -> Unit,
        onClearAll: () -> Unit,
    ) {
        if (media.isEmpty()) {
            Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                Text(stringResource(R.string.library_empty_hint_media), color = AppTheme.colors.text.secondary, style = AppTheme.typography.body)
                if (hasFilters) TextButton(onClick = onClearAll) { Text(stringResource(R.string.clear_filters)) }
            }
            return
        }
        LazyColumn(Modifier.fillMaxSize()) {
            items(media.items.filterIsInstance<FileAttachment>(), key = { it.id }) { item ->
                Row(
                    Modifier.fillMaxWidth()
                        .combinedClickable(onLongClick = { onLongClick(item.id) }, onClick = { onClick(item.id) })
                        .padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.paddingSmall),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    if (selectedIds.isNotEmpty()) SelectionIcon(selected = item.id in selectedIds)
                    Text(item.name, color = AppTheme.colors.text.primary, style = AppTheme.typography.body)
                }
            }
        }
    }
}
