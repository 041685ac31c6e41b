/*
 * Fills a lazy grid with one single-cell tile per media item. Each tile gets the shared modifiers
 * and image options, and is marked selected when its id is in the key set. The class is itself a
 * LazyGridScope content function, so it can be passed straight to a grid.
 */
package app.ui.grid

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.ui.Modifier
import app.channel.MediaGridItem
import com.skydoves.landscapist.ImageOptions

class GridBuilder(
    private val items: List<MediaGridItem>,
    private val itemKeys: Set<String>,
    private val modifier: Modifier,
    private val fadeModifier: Modifier,
    private val checkModifier: Modifier,
    private val imageOptions: ImageOptions,
    private val onItemClick: (MediaGridItem) -> Unit,
    private val onItemLongClick: (MediaGridItem) -> Unit
) : (LazyGridScope) -> Unit {

    override fun invoke(scope: LazyGridScope) {
        // Keys come from item ids, so ids must be unique within items. contentType lets tiles of
        // the same media type reuse each other's composition.
        scope.items(
            items,
            key = ItemIdAccessor,
            span = { GridItemSpan(1) },
            contentType = MediaGridItem::type
        ) { item ->
            ListItem(
                modifier = modifier,
                item = item,
                fadingScalingContentModifier = fadeModifier,
                checkmarkModifier = checkModifier,
                imageOptions = imageOptions,
                selected = item.id in itemKeys,
                onClick = { onItemClick(item) },
                onLongClick = { onItemLongClick(item) }
            )
        }
    }
}
