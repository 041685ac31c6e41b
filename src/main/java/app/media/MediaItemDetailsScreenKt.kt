/*
 * Shows one media item full screen on a black background: a video player for video items, or a
 * zoomable image for every other type, with a top bar and a bottom play bar laid over it.
 * MediaItemDetailsScreen collects the current channel, the playing flag, the playback state and
 * the pending message from the view model and turns them into player input and a title. One saved
 * showControls flag drives the top bar, the play bar, the video's bottom padding and the system
 * bars, and each tap flips it. Effects tied to the composition forward lifecycle events, keep the
 * screen on and show the system bars again when the screen leaves.
 */
package app.media

import android.app.Activity
import android.content.res.Configuration
import android.view.WindowManager
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.LifecycleEventObserver
import app.auth.DateUtils
import app.theme.AppTheme
import app.theme.Dimens
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import org.joda.time.LocalDate
import ws.loops.app.R
import ws.loops.app.viewModel.MediaItemDetailsViewModel

/**
 * Serves as the play bar's height and is also added to the video's bottom padding while controls
 * show, so the video clears the bar.
 */
private val BottomBarHeight = 48.dp

/**
 * Play bar text that fades in 100 ms between fully opaque and fully transparent. It takes taps
 * only while visible, so a faded-out bar cannot start playback.
 */
@Composable
fun FadingPlaceholder(
    modifier: Modifier = Modifier,
    visible: Boolean,
    onClick: () -> Unit,
) {
    val configuration = LocalConfiguration.current
    val textAlpha by animateFloatAsState(
        targetValue = if (visible) 1f else 0f,
        animationSpec = tween(durationMillis = 100),
        label = "textAlpha",
    )
    // In portrait the bar sits above the navigation bar.
    val textModifier = remember(textAlpha, onClick, visible, configuration.orientation) {
        // The inset padding comes first in the chain, so it wraps the caller's modifier and the
        // dimmed 48dp bar itself sits above the inset.
        when (configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> Modifier
            else -> Modifier.navigationBarsPadding()
        }.then(
            modifier
                .alpha(textAlpha)
                .fillMaxWidth()
                .height(BottomBarHeight)
                .background(Color.Black.copy(alpha = 0.4f), RectangleShape)
                .wrapContentHeight(Alignment.CenterVertically)
                .clickable(enabled = visible, onClick = onClick)
        )
    }
    Text(
        text = stringResource(id = R.string.stream_video_play_button_text),
        modifier = textModifier,
        color = Color.White,
        textAlign = TextAlign.Center,
        style = AppTheme.typography.body,
    )
}

/**
 * Screen entry point; the view model comes from Hilt unless a caller passes one in.
 */
@Composable
fun MediaItemDetailsScreen(
    model: MediaItemDetailsViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val currentChannel by model.currentChannel.collectAsState()
    val configuration = LocalConfiguration.current
    // rememberSaveable keeps the controls' visibility across rotation and activity recreation,
    // which the remember keyed on orientation elsewhere depends on.
    var showControls by rememberSaveable { mutableStateOf(true) }
    val isVideoPlaying by model.isVideoPlaying.collectAsState()
    val playbackState by model.playbackState.collectAsState()
    // Remembered so the zoom state gets the same config object on every recomposition.
    val zoomConfig = remember { ZoomConfig() }

    // Landscape adds horizontal padding; keyed on orientation so the modifier is rebuilt after
    // rotation.
    val modifier = remember(configuration.orientation) {
        when (configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> Modifier
                .fillMaxSize()
                .background(Color.Black, RectangleShape)
                .padding(horizontal = Dimens.horizontalPadding)
            else -> Modifier
                .fillMaxSize()
                .background(Color.Black, RectangleShape)
        }
    }

    val thumbnailUrl = model.thumbnailUrl
    val mediaUrl = model.mediaUrl
    // Lambda that prefers the full media URL and falls back to the thumbnail when mediaUrl is
    // null.
    val imageModel = remember(thumbnailUrl, mediaUrl) {
        { mediaUrl ?: thumbnailUrl }
    }
    val aspectRatio = model.aspectRatio
    // The attachment is always typed as video and is rebuilt only when either URL or the aspect
    // ratio changes.
    val attachment = remember(thumbnailUrl, mediaUrl, aspectRatio) {
        MediaAttachment(
            url = model.mediaUrl,
            thumbnailUrl = model.thumbnailUrl,
            type = AttachmentType.Video,
            size = model.mediaSize,
            aspectRatio = model.aspectRatio,
        )
    }
    val requestSize = rememberRequestSize(model.mediaSize, aspectRatio)
    // Images are centred and fitted whole inside the box; the options are rebuilt only when the
    // request size changes.
    val imageOptions = remember(requestSize) {
        MediaImageOptions(
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit,
            requestSize = requestSize,
        )
    }

    val message by model.pendingMessage.collectAsState()
    // Sender label followed by the message date: today, yesterday, or the date (with year if not this year).
    val dateString = remember(message, currentChannel) {
        val date: LocalDate? = message?.createdAt?.toLocalDate()
        val dateString = when {
            date == null -> null
            date.isToday -> context.getString(R.string.today)
            // A date whose next day is today is yesterday's date.
            date.plusDays(1).isToday -> context.getString(R.string.yesterday)
            // Dates in the current year drop the year, giving the full month name and a two-digit
            // day.
            date.year == DateUtils.today().year -> date.toString("MMMM dd")
            else -> date.toString("MMMM dd, yyyy")
        }
        val senderName = message?.sender?.name
        val userLabel = message?.sender?.label(context, currentChannel, false) ?: ""
        // The comma appears only when there is a date and the sender has a non-empty name; with no
        // message the title is an empty string.
        val separator =
            if (dateString != null && !senderName.isNullOrEmpty()) ", " else ""
        userLabel + separator + (dateString ?: "")
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Registered once for this composition and removed on dispose, so the observer does not
    // outlive the screen.
    DisposableEffect(Unit) {
        val observer = LifecycleEventObserver { _, event ->
            model.onLifecycleEvent(event, isVideoPlaying)
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    DisposableEffect(Unit) {
        // If the context is not an Activity, window is null and no flag is set or cleared.
        val window = (context as? Activity)?.window
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        onDispose { window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) }
    }
    val systemUiController = rememberSystemUiController()
    // Taps can hide the system bars, so they are shown again whenever the screen leaves
    // composition.
    DisposableEffect(Unit) {
        onDispose { systemUiController.isSystemBarsVisible = true }
    }

    val exoPlayer = model.exoPlayer
    // Runs again each time the playing flag changes; playback starts only when a playback state
    // also exists, otherwise the player is paused.
    LaunchedEffect(isVideoPlaying) {
        if (isVideoPlaying && playbackState != null) exoPlayer.play() else exoPlayer.pause()
    }
    // A tap toggles the controls together with the system bars.
    val onTap: (Offset) -> Unit = remember {
        {
            showControls = !showControls
            systemUiController.isSystemBarsVisible = showControls
        }
    }

    Box(modifier) {
        when (model.detailsArgs.type) {
            MediaType.Video -> {
                // Example: with a 24dp navigation inset the video gets 72dp of bottom padding
                // while controls show and 24dp when they are hidden.
                val bottomInset = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
                val bottomPadding = remember(bottomInset, showControls) {
                    bottomInset + when (showControls) {
                        true -> BottomBarHeight
                        false -> 0.dp
                    }
                }
                MediaVideoPlayer(
                    modifier = Modifier.fillMaxSize(),
                    attachment = attachment,
                    uri = playbackState,
                    isPlaying = isVideoPlaying,
                    showThumbnail = true,
                    imageOptions = imageOptions,
                    bottomPadding = bottomPadding,
                    exoPlayer = exoPlayer,
                    onTap = onTap,
                    onPlaybackEnded = model::onPlaybackEnded,
                )
            }
            else -> {
                // Every non-video type shows the image inside a zoomable box that shares the
                // remembered zoom config.
                ZoomableBox(state = rememberZoomState(0.6f, zoomConfig = zoomConfig)) {
                    MediaImage(imageModel, imageOptions, onTap, showControls)
                }
            }
        }
        // Actions show only after a playback state exists.
        MediaTopBar(
            title = dateString,
            showActions = playbackState != null,
            visible = showControls,
            backgroundColor = Color.Black.copy(alpha = 0.4f),
            contentColor = Color.White,
            titleColor = Color.White,
            onBackClick = model::onBackClicked,
            onShareClick = model::onShareClicked,
        )
        // BoxScope alignment pins the play bar to the bottom centre of the screen box.
        val placeholderModifier = remember { Modifier.align(Alignment.BottomCenter) }
        FadingPlaceholder(
            modifier = placeholderModifier,
            visible = showControls,
            onClick = model::onPlayClicked,
        )
    }
}
