package app.media

import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.channel.ItemToShare
import app.channel.MediaType2
import app.colorpicker.InitialEditMode
import app.mediapreview.preloadMediaCoroutine
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.ramcosta.composedestinations.result.ResultRecipient
import app.navigation.ChooseScheduledTimeScreenDestination
import app.navigation.MediaQualityRoute
import org.joda.time.DateTime
import com.ramcosta.composedestinations.spec.DestinationSpec
import androidx.compose.foundation.clickable
import androidx.compose.ui.res.stringResource
import routing.NavCommands
import ws.loops.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ws.loops.app.viewModel.mediaPreview.MediaPreviewViewModel

/**
 * The media preview (written from its destination's call): the loops' title, the selected item with its sender, day and
 * caption, and the item itself (a local image drawn from its file, a loop's stored one once preloadMediaCoroutine has fetched
 * it for the selected page; other items by their name); for media to be sent, send, send later (at a time picked in the
 * scheduled-time picker) and the quality to send them in.
 */
@Composable
fun MediaPreviewScreen(
    resultProvider: ResultBackNavigator<Boolean>,
    editDestinationResult: ResultRecipient<DestinationSpec, DateTime>,
    editQualityResult: ResultRecipient<DestinationSpec, Boolean>,
    model: MediaPreviewViewModel = hiltViewModel(),
) {
    val state by model.uiState.collectAsState()
    val title by model.channelTitle.collectAsState()
    val hd by model.isHdSelected.collectAsState()
    val localUris by model.uploadProgress.collectAsState()
    val selected by model.selectedIndex.collectAsState()
    // the items around the selected page are fetched to local files (a loop's media from its storage url)
    LaunchedEffect(selected) { preloadMediaCoroutine(selected.coerceAtLeast(0), model) }
    editQualityResult.onNavResult { result -> if (result is NavResult.Value) model.setHdSelected(result.value) }
    // the time picked in the scheduled-time picker: the items are sent then
    editDestinationResult.onNavResult { result -> if (result is NavResult.Value) model.sendScheduledMessage(result.value) }
    val item = state.items.getOrNull(state.selectedIndex) ?: state.items.firstOrNull()
    Column(Modifier.fillMaxSize().background(Color.Black).systemBarsPadding().padding(16.dp)) {
        Text(title, color = Color.White)
        // Media to be sent offer the quality choice: the sheet opens on the current one.
        // Media to be sent go now, or at a time picked in the scheduled-time picker.
        if (model.allowDelete) {
            Text(stringResource(R.string.send), color = Color.White, modifier = Modifier.clickable { model.sendScheduledMessage(null) })
            Text(stringResource(R.string.media_preview_send_later), color = Color.White, modifier = Modifier.clickable {
                model.navigationManager.navigate(NavCommands.fromRoute(ChooseScheduledTimeScreenDestination.route))
            })
        }
        if (model.showHdOption) {
            Text(
                stringResource(if (hd) R.string.media_preview_hd else R.string.media_preview_sd),
                color = Color.White,
                modifier = Modifier.clickable { model.navigationManager.navigate(NavCommands.fromRoute("${MediaQualityRoute.route}/$hd")) },
            )
        }
        if (item != null) {
            // Images to be sent can be edited (drawn on) before they go: the edited image takes the item's place.
            if (model.showHdOption && item.type == MediaType2.Image) {
                Text(stringResource(R.string.media_preview_edit), color = Color.White, modifier = Modifier.clickable {
                    model.currentPage = state.items.indexOf(item)
                    model.onImageEditButtonClick(InitialEditMode.MANAGE)
                })
            }
            item.senderFullName?.let { Text(it, color = Color.White) }
            item.mediaTextLabel?.let { Text(it, color = Color.LightGray) }
            Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
                MediaPreviewItem(item, localUris[item.id]?.toString() ?: item.data, state.items.indexOf(item), state.items.size)
            }
            item.text?.let { Text(it, color = Color.White) }
        }
    }
}

@Composable
private fun MediaPreviewItem(item: ItemToShare, data: String?, index: Int, count: Int) {
    val context = LocalContext.current
    val image by produceState<ImageBitmap?>(null, data) {
        value = withContext(Dispatchers.IO) {
            runCatching {
                val uri = Uri.parse(data)
                if (uri.scheme == "file" || uri.scheme == "content") {
                    context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }?.asImageBitmap()
                } else {
                    null
                }
            }.getOrNull()
        }
    }
    val description = "${item.type} ${index + 1} of $count"
    val shown = image
    if (shown != null) {
        Image(shown, contentDescription = description, modifier = Modifier.fillMaxWidth())
    } else {
        Text(item.fileName ?: item.type.name, color = Color.White, modifier = Modifier.semantics { contentDescription = description })
    }
}
