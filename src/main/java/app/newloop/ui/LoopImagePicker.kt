package app.newloop.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.media.ImageModel
import app.theme.AppTheme
import app.ui.avatar.ChannelAvatar
import ws.loops.app.R
import ws.loops.app.viewModel.newLoop.NewLoopViewModel

/**
 * The new loop's picture: the picked [image] (its placeholder drawable: no image loader is built), else the last of
 * its emojis [images]; a tap goes to [onClick].
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun LoopImagePicker(
    modifier: Modifier = Modifier,
    scrollState: ScrollState,
    size: Dp,
    contentScale: ContentScale,
    image: ImageModel?,
    images: List<String>,
    showEditIcon: Boolean,
    placeholderRes: Int,
    isScrolled: Boolean,
    onClick: () -> Unit,
) {
    ChannelAvatar(
        modifier = modifier.clickable(onClick = onClick).testTag("LoopImagePicker"),
        size = size,
        imageSource = null,
        emojis = if (image == null) images else null,
        showBorder = false,
        placeholderRes = placeholderRes,
        isClickable = true,
    )
}

/** The picture sheet: a new emoji in place of the picked picture (the view model's draft reset). */
@Composable
fun ImageSourceSheetContent(viewModel: NewLoopViewModel, onDismiss: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(
            stringResource(R.string.new_loop_use_emoji),
            Modifier.fillMaxWidth().clickable { viewModel.resetDraft(true); onDismiss() }.padding(16.dp),
            color = AppTheme.colors.text.primary,
        )
    }
}
