package app.media.pager

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import app.channel.ItemToShare
import app.channel.MediaType2
import app.media2.UrlModel
import app.state2.ElevationSpec
import app.theme.Dimens
import app.ui.util.AttachmentImage

/**
 * Creates the content lambda for rendering each thumbnail item.
 * The selected item gets a border, every item is clickable,
 * and video items get a play icon overlay.
 */
internal fun MediaItemContent(
    items: List<ItemToShare>,
    selectedIndex: Int,
    borderColor: Color,
    onItemClick: (Int) -> Unit,
    thumbnailSpec: ElevationSpec
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index]

    val resolvedModifier = remember(selectedIndex, borderColor, onItemClick) {
        // The cached modifier is keyed on selectedIndex, borderColor and onItemClick, so it is rebuilt
        // when any of them changes. Both branches keep the same click, so any thumbnail can be picked.
        if (index == selectedIndex) {
            thumbnailModifier
                .border(borderWidth, borderColor, Dimens.shape8)
                .clickable { onItemClick(index) }
        } else {
            thumbnailModifier.clickable { onItemClick(index) }
        }
    }

    // A blank or missing url is passed on as it is, otherwise it is wrapped with the item's hash
    val attachment = remember(item.hash, item.data) {
        val data = item.data
        if (data.isNullOrBlank()) data else UrlModel(data, item.hash)
    }

    Box(contentAlignment = Alignment.Center) {
        // An empty placeholder leaves the slot blank while the image loads.
        AttachmentImage(
            resolvedModifier,
            attachment,
            attachmentSpec = thumbnailSpec,
            placeholder = {}
        )
        // The icon comes after the image in a centered Box, so it is drawn on top, in the middle.
        if (item.type == MediaType2.Video) {
            Icon(
                imageVector = Icons.Filled.PlayArrow,
                contentDescription = "",
                modifier = playIconModifier
            )
        }
    }
}
