/*
 * Shows the media items as a horizontal row of thumbnails and keeps the selected one scrolled into
 * view. The size, border width and play-icon modifiers are shared with MediaItemContent. That
 * function builds each row item from the list, the selected index and the click callback passed in
 * here.
 */
package app.media.pager

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.channel.ItemToShare
import app.state2.ElevationSpec
import app.theme.Dimens
import app.theme.colorPalette3

/**
 * The thumbnail is 40 by 46 dp and clipped to Dimens.shape8, the same shape the selection border
 * is drawn with, so the border follows the rounded corners.
 */
internal val thumbnailModifier = Modifier
    .size(width = 40.dp, height = 46.dp)
    .clip(Dimens.shape8)

internal val borderWidth = 2.dp

internal val playIconModifier = Modifier
    .size(24.dp)
    .background(Color.Black.copy(alpha = .5F), CircleShape)
    .padding(Dimens.smallIconPadding)

@Composable
fun showThumbnailRow(
    modifier: Modifier = Modifier,
    itemsToShare: List<ItemToShare>,
    selectedIndex: Int,
    onThumbnailClick: (Int) -> Unit
) {
    val borderColor = colorPalette3.accent1
    // This spec is rebuilt on each recomposition and is handed to every thumbnail image.
    val thumbnailSpec = ElevationSpec(
        alignment = Alignment.Center,
        contentScale = ContentScale.Crop,
        size = IntSize(400, 400)
    )
    val listState = rememberLazyListState()
    // The effect restarts each time selectedIndex changes and jumps without animation, so a newly
    // selected item is brought to the start of the row.
    LaunchedEffect(selectedIndex) {
        listState.scrollToItem(index = selectedIndex)
    }
    LazyRow(
        modifier = modifier,
        state = listState,
        horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)
    ) {
        // MediaItemContent reads items[index] for each index the row asks for, so count must equal
        // the list size.
        items(
            count = itemsToShare.size,
            itemContent = MediaItemContent(
                items = itemsToShare,
                selectedIndex = selectedIndex,
                borderColor = borderColor,
                onItemClick = onThumbnailClick,
                thumbnailSpec = thumbnailSpec,
            )
        )
    }
}
