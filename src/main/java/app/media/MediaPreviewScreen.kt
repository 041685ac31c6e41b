package app.media

import android.graphics.BitmapFactory
import android.net.Uri
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.TextureView
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.TextField
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import app.mediapreview.SendMessagesToAllChannels
import app.mediapreview.removeItemJob
import app.navigation.args.PreviewMode
import app.navigation.ImageCropperRoute
import app.navigation.args.CropMode
import com.bumptech.glide.ImageEditActionBar
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uimodel.ItemToShareType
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
import androidx.compose.runtime.DisposableEffect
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
 * it for the selected page, a video that its play control plays; other items by their name), and the previous and next
 * items. Media to be sent have the given ImageEditActionBar on top (back, delete of the shown item, the quality, crop
 * in the image cropper, whose result takes the item's place, and edit), add more items picked in the system's picker,
 * take a caption (its mentions in bold) into the shown item, and go with send, send later (at a time picked in the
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
    editDestinationResult.onNavResult { result -> if (result is NavResult.Value) send(model, result.value) }
    val item = state.items.getOrNull(state.selectedIndex) ?: state.items.firstOrNull()
    val index = state.items.indexOf(item)
    val playing by model.currentlyPlayingIndex.collectAsState()
    val pick = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris -> model.handleUris(uris) }
    Column(Modifier.fillMaxSize().background(Color.Black).systemBarsPadding().padding(16.dp)) {
        if (model.showHdOption && item != null) {
            Box(Modifier.testTag("ImageEditActionBar")) {
                ImageEditActionBar(
                    itemToShareType = if (item.type == MediaType2.Video) ItemToShareType.Video else ItemToShareType.Image,
                    selected = hd,
                    // the shown item is taken out (RemoveItemJob); the last one stays
                    onSecondaryButtonClick = if (model.allowDelete && state.items.size > 1) {
                        {
                            model.selectedIndex.value = index
                            model.viewModelScope.launch {
                                model.removeItemJob(this)
                                model.selectedIndex.update { it.coerceAtMost(model.mediaItems.value.lastIndex) }
                            }
                        }
                    } else null,
                    onBackButtonClick = model::navigateBack,
                    onHdrButtonClick = { model.navigationManager.navigate(NavCommands.fromRoute("${MediaQualityRoute.route}/$hd")) },
                    onCropButtonClick = {
                        model.selectedIndex.value = index
                        item.data?.let { model.navigationManager.navigate(NavCommands.fromRoute(ImageCropperRoute.buildRoute(it, CropMode.DYNAMIC).route)) }
                    },
                    onImageEditButtonClick = {
                        model.currentPage = index
                        model.onImageEditButtonClick(InitialEditMode.MANAGE)
                    },
                )
            }
        }
        Text(title, color = Color.White)
        // Media to be sent offer the quality choice: the sheet opens on the current one.
        // Media to be sent go now, or at a time picked in the scheduled-time picker.
        if (model.allowDelete) {
            Text(stringResource(R.string.send), color = Color.White, modifier = Modifier.clickable { send(model, null) })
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
                val data = localUris[item.id]?.toString() ?: item.data
                if (item.type == MediaType2.Video) {
                    MediaPreviewVideo(model, data, playing == index)
                    Text(if (playing == index) "❚❚" else "▶", color = Color.White, fontSize = 32.sp, modifier = Modifier.clickable { model.onVideoClick2(index) })
                } else {
                    MediaPreviewItem(item, data, index, state.items.size)
                }
            }
            // the previous and the next item
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text("‹", color = Color.White, fontSize = 32.sp, modifier = Modifier.clickable(enabled = index > 0) { model.selectedIndex.value = index - 1 })
                Text("${index + 1} / ${state.items.size}", color = Color.White)
                Text("›", color = Color.White, fontSize = 32.sp, modifier = Modifier.clickable(enabled = index < state.items.lastIndex) { model.selectedIndex.value = index + 1 })
            }
            if (model.allowDelete) {
                Text(stringResource(R.string.gallery), color = Color.White, modifier = Modifier.clickable { pick.launch("image/*") })
                // the caption goes into the shown item, which sends it; its mentions show in bold
                val items by model.mediaItems.collectAsState()
                TextField(
                    value = items.firstOrNull { it.id == item.id }?.text.orEmpty(),
                    onValueChange = { text ->
                        model.caption.value = text
                        model.savedStateHandle["items"] = ArrayList(model.mediaItems.value.map { if (it.id == item.id) it.copy(text = text) else it })
                    },
                    visualTransformation = { text -> TransformedText(model.buildSpannedText(text.text).toAnnotatedString(), OffsetMapping.Identity) },
                    modifier = Modifier.fillMaxWidth(),
                )
            } else {
                item.text?.let { Text(it, color = Color.White) }
            }
        }
    }
}

/**
 * The items sent now ([sendAt] null) or at [sendAt]: shared from the loop selection (Share), to each loop chosen there by
 * the given SendMessagesToAllChannels, which then opens the loop's chat (one loop) or the main screen; from a chat, by
 * the view model's send, which goes back to it.
 */
private fun send(model: MediaPreviewViewModel, sendAt: DateTime?) {
    if (model.previewMode != PreviewMode.Share) return model.sendScheduledMessage(sendAt)
    if (model.isSending.value) return
    model.isSending.value = true
    model.viewModelScope.launch { SendMessagesToAllChannels(model, model.mediaItems.value, sendAt)(this) }
}

/** A video item on the preview's player: its frames while [playing], which starts and pauses the player on [data]. */
@Composable
private fun MediaPreviewVideo(model: MediaPreviewViewModel, data: String?, playing: Boolean) {
    LaunchedEffect(data, playing) {
        val player = model.localExoPlayer
        if (playing && data != null) {
            val media = MediaItem.fromUri(data)
            if (player.currentMediaItem != media) {
                player.setMediaItem(media)
                player.prepare()
            }
            player.play()
        } else {
            player.pause()
        }
    }
    DisposableEffect(Unit) { onDispose { model.localExoPlayer.pause() } }
    AndroidView({ TextureView(it) }, Modifier.fillMaxWidth(), update = { model.localExoPlayer.setVideoTextureView(it) })
}

/** The caption's bold spans (its mentions) as bold text. */
private fun SpannedString.toAnnotatedString(): AnnotatedString = buildAnnotatedString {
    append(this@toAnnotatedString.toString())
    getSpans(0, length, StyleSpan::class.java).forEach {
        addStyle(SpanStyle(fontWeight = FontWeight.Bold), getSpanStart(it), getSpanEnd(it))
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
