package app.newloop.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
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
import app.navigation.ImageCropperRoute
import app.navigation.args.CropMode
import app.theme.AppTheme
import app.ui.avatar.ChannelAvatar
import routing.NavCommands
import ws.loops.app.R
import ws.loops.app.viewModel.newLoop.NewLoopViewModel

/**
 * The new loop's picture: the picked [image] (its placeholder drawable: this plain form draws no image), else the last of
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

/**
 * The picture sheet: a photo picked in the system's picker, cropped to a square in the image cropper (whose result the
 * view model keeps as the loop's picture, NEW_LOOP_WAIT_FOR_CROP_RESULT set meanwhile, as AuthProvider2's image pick
 * does), or a new emoji in place of the picked picture (the view model's draft reset).
 */
@Composable
fun ImageSourceSheetContent(viewModel: NewLoopViewModel, onDismiss: () -> Unit) {
    // the sheet stays until the picker answers, so that its answer finds the launcher
    val pick = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        onDismiss()
        if (uri != null) {
            viewModel.savedStateHandle["NEW_LOOP_WAIT_FOR_CROP_RESULT"] = true
            viewModel.navigator.navigate(NavCommands.fromRoute(ImageCropperRoute.buildRoute(uri.toString(), CropMode.SQUARE).route))
        }
    }
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(
            stringResource(R.string.gallery),
            Modifier.fillMaxWidth().clickable { pick.launch("image/*") }.padding(16.dp),
            color = AppTheme.colors.text.primary,
        )
        Text(
            stringResource(R.string.new_loop_use_emoji),
            Modifier.fillMaxWidth().clickable { viewModel.resetDraft(true); onDismiss() }.padding(16.dp),
            color = AppTheme.colors.text.primary,
        )
    }
}
