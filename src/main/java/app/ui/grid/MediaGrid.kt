/*
 * Shows a grid of media cells, an empty state when the item list is empty, or a loading indicator
 * while it is null. Cell size, image request options, padding and the selection border modifier
 * are computed on first composition and kept across recompositions. They are handed with the click
 * callbacks to mediaGridItems, which emits the cells. The cell edge comes from the screen width
 * divided by three, whatever spanCount is.
 */
package app.ui.grid

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.channel.MediaGridItem
import app.collections.FileIdSet
import app.collections.ItemList
import app.empty.MediaGridEmptyState
import app.image.GridImageOptions
import app.theme.BottomContentPadding
import app.theme.ContentPaddingHorizontal
import app.theme.ContentPaddingVertical
import app.theme.SelectionIndicatorShape
import app.theme.SelectionIndicatorSize
import app.theme.appColors
import app.ui5.showLoadingIndicator

/**
 * Padding on every side of each cell, applied through itemPaddingModifier.
 */
val GridItemPadding = 10.dp

/**
 * Stroke width of the border around the selection indicator.
 */
val SelectedItemBorderWidth = 1.6.dp

/**
 * Default gap between cells in both directions; it also enters the grid width used for the cell
 * size.
 */
val GridSpacingDp = 1.dp

/**
 * The two padding calls stack, so the top gets ContentPaddingVertical plus
 * ContentPaddingHorizontal.
 */
val DefaultGridModifier: Modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = ContentPaddingHorizontal, vertical = ContentPaddingVertical)
        .padding(top = ContentPaddingHorizontal)

/**
 * titleResId and messageResId reach only the empty state; spanCount sets the column count but not
 * the cell size.
 */
@Composable
fun MediaGrid(
    modifier: Modifier,
    showClearAction: Boolean,
    titleResId: Int = 2131887047,
    messageResId: Int = 2131887017,
    spanCount: Int = 3,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.spacedBy(GridSpacingDp),
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(GridSpacingDp),
    items: ItemList?,
    selectedItemIds: FileIdSet,
    onMediaItemClick: (MediaGridItem) -> Unit,
    onMediaItemLongClick: (MediaGridItem) -> Unit,
    onClearAllFiltersClick: () -> Unit
) {
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current
    // Read here because the key-less remember below captures it, so the border keeps the color
    // from first composition.
    val selectionBorderColor = appColors.selectionBorder
    // Cell size is derived once from the screen width, split into three columns
    val gridWidth = remember { GridSpacingDp * 2 / 3 + configuration.screenWidthDp.dp }
    // Example: a 360dp screen gives gridWidth of 360dp plus 2dp/3, about 360.67dp, so a cell of
    // about 120.22dp, which at density 3 rounds to 361px.
    val itemSizePx = remember { with(density) { (gridWidth / 3).roundToPx() } }
    // Images are requested at the cell's pixel size on both axes, centered and cropped to fill the
    // square cell.
    val imageOptions = remember {
        GridImageOptions(
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop,
            requestSize = IntSize(itemSizePx, itemSizePx)
        )
    }
    val itemSizeModifier = remember { Modifier.size(gridWidth / 3) }
    val itemPaddingModifier = remember { Modifier.padding(GridItemPadding) }
    val selectedBorderModifier = remember {
        Modifier
            .size(SelectionIndicatorSize)
            .border(SelectedItemBorderWidth, selectionBorderColor, SelectionIndicatorShape)
    }
    // Keyed on the lambdas, so the latest ones passed in are used.
    val onItemClick = remember(onMediaItemClick) { onMediaItemClick }
    val onItemLongClick = remember(onMediaItemLongClick) { onMediaItemLongClick }
    // Keeps the last row clear of the navigation bar
    val bottomPadding = PaddingValues(
        bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + BottomContentPadding
    )
    // The elvis branch runs only when items is null, since the let block itself yields Unit.
    items?.let { gridItems ->
        if (gridItems.isEmpty()) {
            MediaGridEmptyState(
                showClearAction = showClearAction,
                titleResId = titleResId,
                messageResId = messageResId,
                onClearAllFiltersClick = onClearAllFiltersClick
            )
        } else {
            // The caller's modifier reaches only this grid, not the empty state or the loading
            // indicator.
            LazyVerticalGrid(
                columns = GridCells.Fixed(spanCount),
                modifier = modifier,
                contentPadding = bottomPadding,
                verticalArrangement = verticalArrangement,
                horizontalArrangement = horizontalArrangement
            ) {
                // Each cell gets the same remembered modifier and option instances instead of new
                // ones per item.
                mediaGridItems(
                    gridItems,
                    selectedItemIds,
                    itemSizeModifier,
                    itemPaddingModifier,
                    selectedBorderModifier,
                    imageOptions,
                    onItemClick,
                    onItemLongClick
                )
            }
        }
    } ?: showLoadingIndicator()
}
