package app.media

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.TextureView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.auth.DateUtils
import app.model2.PublicUserProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.LocalDate
import ws.loops.app.R
import ws.loops.app.viewModel.MediaItemDetailsViewModel
import ws.loops.common.model.Channel

/*
 * The members that the given media item details screen (MediaItemDetailsScreenKt) calls and no file declares,
 * written from its calls in their plainest form.
 */

/** Whether an item is a picture or a video. */
enum class MediaType { Image, Video }

/** The screen names the same kinds as the attachment's type. */
typealias AttachmentType = MediaType

/** The item's kind, from its mime type (a video's starts with "video/"; anything else is shown as a picture). */
val args.MediaItemDetailsRoute.type: MediaType
    get() = if (mimeType?.startsWith("video/") == true) MediaType.Video else MediaType.Image

/** The item's width in pixels, when known: the route carries none, so its size follows its ratio alone. */
val MediaItemDetailsViewModel.mediaSize: Int? get() = null

/** The media item that the player shows: its url, thumbnail, kind, width and ratio. */
class MediaAttachment(val url: String?, val thumbnailUrl: String?, val type: AttachmentType, val size: Int?, val aspectRatio: Float?)

/** How a picture is placed in its frame and the size it is read at. */
class MediaImageOptions(val alignment: Alignment, val contentScale: ContentScale, val requestSize: ImageSize)

/** The size a picture of this width and width-to-height ratio is read at. */
@Composable
fun rememberRequestSize(width: Int?, aspectRatio: Float?): ImageSize =
    remember(width, aspectRatio) { width.square(aspectRatio?.takeIf { it > 0f }?.let { 1f / it }) }

/** Whether the day is today. */
val LocalDate.isToday: Boolean get() = this == DateUtils.today()

/** A sender as the screen's title names them: their name. */
fun PublicUserProfile.label(context: Context, channel: Channel?, short: Boolean): String = name

/** The zoom's limits. */
class ZoomConfig(val maxScale: Float = 4f)

/** A zoomable frame's scale and offset. */
class ZoomState(val minScale: Float, val config: ZoomConfig) {
    val scale = mutableFloatStateOf(1f)
    val offsetX = mutableFloatStateOf(0f)
    val offsetY = mutableFloatStateOf(0f)
}

@Composable
fun rememberZoomState(minScale: Float, zoomConfig: ZoomConfig): ZoomState = remember(zoomConfig) { ZoomState(minScale, zoomConfig) }

/** A frame that a pinch zooms (between the state's limits) and a drag pans. */
@Composable
fun ZoomableBox(state: ZoomState, content: @Composable BoxScope.() -> Unit) {
    val transform = rememberTransformableState { zoom, pan, _ ->
        state.scale.floatValue = (state.scale.floatValue * zoom).coerceIn(state.minScale, state.config.maxScale)
        state.offsetX.floatValue += pan.x
        state.offsetY.floatValue += pan.y
    }
    Box(
        Modifier.fillMaxSize().transformable(transform).graphicsLayer {
            scaleX = state.scale.floatValue
            scaleY = state.scale.floatValue
            translationX = state.offsetX.floatValue
            translationY = state.offsetY.floatValue
        },
        contentAlignment = Alignment.Center,
        content = content,
    )
}

/**
 * The picture of [imageModel] (a file or content url, read at the options' size), fitted; a tap calls [onTap]. A
 * picture that the device does not hold, or that can't be read, draws nothing.
 */
@Composable
fun MediaImage(imageModel: () -> Any?, imageOptions: MediaImageOptions, onTap: (Offset) -> Unit, showControls: Boolean) {
    val context = LocalContext.current
    val model = imageModel()
    val image by produceState<android.graphics.Bitmap?>(null, model) {
        value = withContext(Dispatchers.IO) {
            val uri = (model as? Uri) ?: (model as? String)?.let(Uri::parse)
            uri?.takeIf { it.scheme == "file" || it.scheme == "content" }?.let {
                runCatching { context.contentResolver.openInputStream(it)?.use(BitmapFactory::decodeStream) }.getOrNull()
            }
        }
    }
    Box(Modifier.fillMaxSize().pointerInput(onTap) { detectTapGestures(onTap = onTap) }, contentAlignment = imageOptions.alignment) {
        image?.let {
            Image(it.asImageBitmap(), contentDescription = model?.toString()?.let(Uri::parse)?.lastPathSegment,
                contentScale = imageOptions.contentScale, modifier = Modifier.fillMaxSize())
        }
    }
}

/**
 * A video: its thumbnail (or picture) until it plays, the player's frames on a texture view while it does; the player
 * plays [uri] while [isPlaying]; a tap calls [onTap], the end of the video [onPlaybackEnded].
 */
@Composable
fun MediaVideoPlayer(
    modifier: Modifier,
    attachment: MediaAttachment,
    uri: Any?,
    isPlaying: Boolean,
    showThumbnail: Boolean,
    imageOptions: MediaImageOptions,
    bottomPadding: Dp,
    exoPlayer: ExoPlayer,
    onTap: (Offset) -> Unit,
    onPlaybackEnded: () -> Unit,
) {
    LaunchedEffect(uri) {
        (uri as? Uri)?.let {
            exoPlayer.setMediaItem(MediaItem.fromUri(it))
            exoPlayer.prepare()
        }
    }
    DisposableEffect(exoPlayer) {
        val listener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_ENDED) onPlaybackEnded()
            }
        }
        exoPlayer.addListener(listener)
        onDispose { exoPlayer.removeListener(listener) }
    }
    Box(modifier.padding(bottom = bottomPadding)) {
        AndroidView({ TextureView(it) }, Modifier.fillMaxSize(), update = { exoPlayer.setVideoTextureView(it) })
        if (showThumbnail && !isPlaying) {
            MediaImage({ attachment.thumbnailUrl ?: attachment.url }, imageOptions, onTap, true)
        } else {
            Box(Modifier.fillMaxSize().pointerInput(onTap) { detectTapGestures(onTap = onTap) })
        }
    }
}

/** The top bar: back, the title and, with [showActions], share; shown while [visible]. */
@Composable
fun MediaTopBar(
    title: String,
    showActions: Boolean,
    visible: Boolean,
    backgroundColor: Color,
    contentColor: Color,
    titleColor: Color,
    onBackClick: () -> Unit,
    onShareClick: () -> Unit,
) {
    AnimatedVisibility(visible) {
        Row(
            Modifier.fillMaxWidth().background(backgroundColor).statusBarsPadding().padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(stringResource(R.string.back), Modifier.clickable(onClick = onBackClick), color = contentColor)
            Text(title, Modifier.weight(1f).padding(horizontal = 16.dp), color = titleColor)
            if (showActions) Text(stringResource(R.string.share), Modifier.clickable(onClick = onShareClick), color = contentColor)
            else Spacer(Modifier)
        }
    }
}
