/*
 * Renders a list of shared media items either as a vertical LazyColumn, when useBundledMediaUi is
 * set, or as a HorizontalPager, and hands each entry to MediaPagerPage. MediaPagerPage chooses by
 * media type. Images and GIFs go through MediaPagerItem, wrapped in ZoomableBox in pager mode.
 * Videos show a play badge over a still in bundled mode, or go to VideoPage with computed padding
 * and play and focus flags otherwise. Other types show a file extension label. MediaPager creates
 * one MediaGestureState and one check-mark modifier and shares them across every page, and callers
 * must supply a LazyListState in bundled mode or a PagerState otherwise, or the require checks
 * throw.
 */
package app.media.pager

import android.net.Uri
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.media3.exoplayer.ExoPlayer
import app.channel.ItemToShare
import app.channel.MediaType
import app.media.gesture.MediaGestureState
import app.media.icon.IconSource
import app.media.image.ImageScaleMode
import app.media.image.MediaImage
import app.media.image.MessageReactions
import app.theme.AppColors
import app.theme.AppTheme
import app.theme.Dimens
import app.ui.animation.FadeVisibility
import app.ui.icons.AppIcons
import app.ui.modifier.pageTransition
import app.ui.zoom.ZoomableBox
import com.bumptech.glide.request.RequestOptions

/**
 * Fills the available space and paints it white; unlike the pager background below, it has no
 * transparent case.
 */
val defaultItemModifier: Modifier = Modifier.fillMaxSize().background(Color.White)

/**
 * Size given to the selection check icon through the checkModifier that MediaPager builds.
 */
val smallSizeDp = 30.dp

val largeSizeDp = 38.dp

/**
 * Draws one image-like item inside the pagerItemModifier box in this order: the picture from
 * MediaImage, a check icon fading in at the top start, optional reactions at the bottom start,
 * then any caller content. When isSelected is true the loading slot shows a white spinner;
 * otherwise it stays empty.
 */
@Composable
fun MediaPagerItem(
    pagerItemModifier: Modifier,
    mediaItem: ItemToShare,
    contentStyle: RequestOptions?,
    isSelected: Boolean = false,
    isEnabled: Boolean,
    onSelect: ((String) -> Unit)?,
    messageReactionsModifier: Modifier,
    alpha: Color,
    checkModifier: Modifier,
    contentScale: ImageScaleMode = ImageScaleMode.DEFAULT,
    content: (@Composable BoxScope.() -> Unit)? = null,
) {
    Box(modifier = pagerItemModifier) {
        // isSelected picks the original file instead of the compressed copy
        val uri = remember(isSelected, mediaItem) {
            // Either path may be null; a null uri leaves iconSource null below.
            if (isSelected) mediaItem.data else mediaItem.compressedMediaPath
        }
        // Chosen under the same remember keys as uri, so the path and the hash always change
        // together.
        val fileHash = remember(isSelected, mediaItem) {
            if (isSelected) mediaItem.compressedHash else mediaItem.hash
        }
        val iconSource = remember(uri, fileHash) {
            // Rebuilt only when the path or hash changes, so MediaImage keeps a stable source
            // across recompositions.
            uri?.let { IconSource(it, fileHash) }
        }
        val imageModifier = remember { Modifier.fillMaxSize() }
        MediaImage(
            imageModifier,
            iconSource,
            mediaItem.width,
            mediaItem.heightToWidthRatio,
            ContentScale.Crop,
            requestOptions = contentStyle,
            scaleMode = contentScale,
            loading = {
                if (isSelected) {
                    CircularProgressIndicator(color = Color.White)
                }
            },
        )

        // isEnabled shows the selection check mark
        FadeVisibility(
            modifier = Modifier
                .padding(horizontal = Dimens.paddingMedium, vertical = Dimens.paddingMedium)
                .align(Alignment.TopStart),
            visible = isEnabled,
            durationMillis = 100,
        ) {
            // Tinted with alpha, which MediaPagerPage always passes as its translucent
            // selectedColor.
            Icon(
                Icons.Filled.CheckCircle,
                contentDescription = null,
                modifier = checkModifier,
                tint = alpha,
            )
        }

        // Reactions appear only when a select callback exists. MediaPager supplies one only in
        // bundled mode, so horizontal pager pages never show them.
        if (onSelect != null) {
            MessageReactions(
                messageReactionsModifier.align(Alignment.BottomStart),
                mediaItem.reactions,
                onSelect,
            )
        }
        // Invoked last inside the Box, so caller content such as MediaPager's overlay is layered
        // above the image, the check mark and the reactions.
        content?.invoke(this)
    }
}

@Composable
fun MediaPager(
    lazyListState: LazyListState? = null,
    items: List<ItemToShare>,
    localUriMap: Map<String, Uri>,
    player: ExoPlayer?,
    pagerState: PagerState? = null,
    useOriginal: Boolean = false,
    currentPage: Int,
    playingIndex: Int?,
    focusedIndex: Int?,
    controllerHeight: Dp = 0.dp,
    isControllerVisible: Boolean,
    padNavigationBars: Boolean = false,
    padSystemBars: Boolean = false,
    useBundledMediaUi: Boolean = false,
    onControllerVisibilityChanged: (Boolean) -> Unit,
    onVideoPlayPauseClick: (Int) -> Unit,
    onItemDoubleTap: (ItemToShare, Offset) -> Unit = { _, _ -> },
    onItemLongPress: (ItemToShare) -> Unit = {},
    selectedIds: Set<String> = emptySet(),
    onSelect: ((String) -> Unit)? = null,
    overlay: (@Composable BoxScope.(page: Int) -> Unit)? = null,
) {
    // Keyed on the three flags, so padding and colour are rebuilt only when one of them changes.
    // With neither padding flag the content spans edge to edge. When both flags are set,
    // systemBarsPadding wins over navigationBarsPadding.
    val backgroundModifier = remember(padNavigationBars, useBundledMediaUi, padSystemBars) {
        // the bundled UI is drawn over its host, so it keeps a transparent background
        if (!padNavigationBars && !padSystemBars) {
            Modifier
                .fillMaxSize()
                .background(if (useBundledMediaUi) Color.Transparent else Color.Black)
        } else {
            (if (padSystemBars) Modifier.systemBarsPadding() else Modifier.navigationBarsPadding())
                .fillMaxSize()
                .background(if (useBundledMediaUi) Color.Transparent else Color.Black)
        }
    }
    // A single gesture state, kept across recompositions and passed to the ZoomableBox of every
    // pager page.
    val gestureState = remember { MediaGestureState() }
    // Created once and handed to every page, so all check icons share this modifier instance.
    val checkModifier = remember { Modifier.size(smallSizeDp) }
    val configuration = LocalConfiguration.current
    val hapticFeedback = LocalHapticFeedback.current
    val density = LocalDensity.current

    if (useBundledMediaUi) {
        // Bundled mode lays items out vertically and scrolls through the caller's list state, so
        // it fails fast without one.
        require(lazyListState != null) { "LazyListState must be provided when using bundled media UI" }
        LazyColumn(modifier = backgroundModifier, state = lazyListState) {
            // Rows are keyed by item id so they keep their state when the list changes; Compose
            // requires these keys to be unique. Each row is capped at the screen height.
            // Converting to pixels and back rounds that height to a whole pixel: for example,
            // 800dp at density 2.75 gives 2200px and then 800dp again.
            items(count = items.size, key = { index -> items[index].id }) { index ->
                Box(
                    modifier = Modifier
                        .fillParentMaxWidth()
                        .heightIn(max = with(density) { configuration.screenHeightDp.dp.roundToPx().toDp() })
                ) {
                    // onSelect is wrapped so each selection fires a long-press haptic before
                    // forwarding the id. When onSelect is null, the page gets null and draws no
                    // reactions.
                    MediaPagerPage(
                        gestureState,
                        selectedIds,
                        items,
                        index,
                        localUriMap,
                        useOriginal,
                        useBundledMediaUi,
                        isControllerVisible,
                        controllerHeight,
                        currentPage,
                        playingIndex,
                        player,
                        onControllerVisibilityChanged,
                        focusedIndex,
                        onVideoPlayPauseClick,
                        onItemLongPress,
                        onItemDoubleTap,
                        checkModifier,
                        pagerState,
                        onSelect = onSelect?.let { select ->
                            { id: String ->
                                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                                select(id)
                            }
                        },
                        overlay = overlay,
                    )
                }
            }
        }
    } else {
        // Pager mode needs a PagerState both for HorizontalPager and for the page transitions
        // inside MediaPagerPage.
        require(pagerState != null) { "PagerState must be provided when not using bundled media UI" }
        // The key joins the id and useOriginal, for example "42_true". Toggling useOriginal
        // therefore gives every page a new key and rebuilds it with the other file. No onSelect is
        // passed in this branch, so pages receive null.
        HorizontalPager(
            state = pagerState,
            modifier = backgroundModifier,
            key = { page -> "${items[page].id}_$useOriginal" },
        ) { page ->
            MediaPagerPage(
                gestureState,
                selectedIds,
                items,
                page,
                localUriMap,
                useOriginal,
                useBundledMediaUi,
                isControllerVisible,
                controllerHeight,
                currentPage,
                playingIndex,
                player,
                onControllerVisibilityChanged,
                focusedIndex,
                onVideoPlayPauseClick,
                onItemLongPress,
                onItemDoubleTap,
                checkModifier,
                pagerState,
                overlay = overlay,
            )
        }
    }
}

/**
 * Renders the entry at index page; page must be a valid index into items, or items[page] throws.
 */
@Composable
private fun MediaPagerPage(
    gestureState: MediaGestureState,
    selectedIds: Set<String>,
    items: List<ItemToShare>,
    page: Int,
    localUriMap: Map<String, Uri>,
    useOriginal: Boolean,
    useBundledMediaUi: Boolean,
    isControllerVisible: Boolean,
    controllerHeight: Dp,
    currentPage: Int,
    playingIndex: Int?,
    player: ExoPlayer?,
    onControllerVisibilityChanged: (Boolean) -> Unit,
    focusedIndex: Int?,
    onVideoPlayPauseClick: (Int) -> Unit,
    onItemLongPress: (ItemToShare) -> Unit,
    onItemDoubleTap: (ItemToShare, Offset) -> Unit,
    checkModifier: Modifier,
    pagerState: PagerState? = null,
    onSelect: ((String) -> Unit)? = null,
    overlay: (@Composable BoxScope.(page: Int) -> Unit)? = null,
) {
    val context = LocalContext.current
    // Translucent accent colour, used both as the selected tint behind the item and as the check
    // icon tint.
    val selectedColor = AppColors.accent.copy(alpha = 0.3f)
    // Drives both the animated tint and the check mark; it is recomputed when the selection set,
    // the list or the index changes.
    val isSelected = remember(selectedIds, items, page) {
        items[page].id in selectedIds
    }
    val mediaItem = items[page]
    // Null when no local Uri is mapped for this id; VideoPage receives it unchanged.
    val uri = localUriMap[mediaItem.id]
    // Animates between the tint and transparent whenever isSelected flips. It is read inside
    // drawBehind, so each frame is picked up in the draw phase.
    val parentBgColour = animateColorAsState(
        if (isSelected) selectedColor else Color.Transparent,
        label = "parentBgColour",
    )
    // Keyed only on the mode and controller visibility. A tap requests the opposite of the
    // isControllerVisible captured when the modifier was built: built with true, a tap asks for
    // false.
    val itemModifier = remember(useBundledMediaUi, isControllerVisible) {
        if (useBundledMediaUi) {
            Modifier
                .fillMaxSize()
                .drawBehind { drawRect(parentBgColour.value) }
                .pointerInput(Unit) {
                    // Bundled mode handles its own gestures. Double tap reports the tap offset,
                    // long press reports the item, and a single tap toggles the controller.
                    detectTapGestures(
                        onDoubleTap = { offset -> onItemDoubleTap(mediaItem, offset) },
                        onLongPress = { onItemLongPress(mediaItem) },
                        onTap = { onControllerVisibilityChanged(!isControllerVisible) },
                    )
                }
        } else {
            // Pager mode only toggles the controller on click; zooming comes from the surrounding
            // ZoomableBox.
            Modifier
                .fillMaxSize()
                .clickable { onControllerVisibilityChanged(!isControllerVisible) }
        }
    }
    // Only still images get centre-crop Glide options; GIFs and every other type get null.
    val requestOptions = remember(mediaItem) {
        when (mediaItem.type) {
            MediaType.IMAGE -> RequestOptions().centerCrop()
            else -> null
        }
    }
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Limits the reactions row to the screen width minus medium padding. For example, a 411dp
    // screen allows 411dp minus Dimens.paddingMedium.
    val reactionsModifier = remember {
        Modifier
            .padding(Dimens.paddingSmall)
            .widthIn(max = screenWidthDp.dp - Dimens.paddingMedium)
    }

    // IMAGE and GIF share one path, VIDEO has its own, and every other type shows a text label.
    when (mediaItem.type) {
        MediaType.IMAGE, MediaType.GIF -> {
            if (useBundledMediaUi) {
                // Named arguments leave isSelected at its default of false, so the compressed copy
                // is loaded. isEnabled shows the check mark when the item is selected.
                MediaPagerItem(
                    pagerItemModifier = itemModifier,
                    mediaItem = mediaItem,
                    contentStyle = requestOptions,
                    isEnabled = isSelected,
                    onSelect = onSelect,
                    messageReactionsModifier = reactionsModifier,
                    alpha = selectedColor,
                    checkModifier = checkModifier,
                ) {
                    overlay?.invoke(this, page)
                }
            } else {
                // The page transition is applied only when a PagerState was supplied; otherwise
                // the plain item modifier is used.
                ZoomableBox(
                    modifier = pagerState?.let { itemModifier.pageTransition(page, it, 0.85f) } ?: itemModifier,
                    state = com.bumptech.glide.K0(0.6f, gestureState = gestureState),
                ) {
                    // These arguments are positional. useOriginal fills isSelected, which chooses
                    // the original or the compressed file. isSelected fills isEnabled, which
                    // drives the check mark.
                    MediaPagerItem(
                        itemModifier,
                        mediaItem,
                        requestOptions,
                        useOriginal,
                        isSelected,
                        onSelect,
                        reactionsModifier,
                        selectedColor,
                        checkModifier,
                    ) {
                        overlay?.invoke(this, page)
                    }
                }
            }
        }

        MediaType.VIDEO -> {
            if (useBundledMediaUi) {
                Box {
                    MediaPagerItem(
                        pagerItemModifier = itemModifier,
                        mediaItem = mediaItem,
                        contentStyle = requestOptions,
                        isEnabled = isSelected,
                        onSelect = onSelect,
                        messageReactionsModifier = reactionsModifier,
                        alpha = selectedColor,
                        checkModifier = checkModifier,
                    ) {
                        overlay?.invoke(this, page)
                    }
                    // Bundled videos draw no player, only the still with a 72dp translucent black
                    // circular play badge centred over it.
                    Icon(
                        AppIcons.Play,
                        contentDescription = null,
                        modifier = Modifier
                            .size(72.dp)
                            .background(Color.Black.copy(alpha = 0.5f), CircleShape)
                            .padding(Dimens.paddingMedium)
                            .align(Alignment.Center),
                        tint = Color.White,
                    )
                }
            } else {
                // Read on every composition so the video clears the navigation bar inset.
                val navigationBarsBottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
                // the player controls sit above the video while they are shown
                val controllerPadding = remember(isControllerVisible, controllerHeight) {
                    if (isControllerVisible) controllerHeight else 0.dp
                }
                // For example, a 48dp inset with a visible 80dp controller gives 128dp; with the
                // controller hidden it gives 48dp.
                val bottomPadding = navigationBarsBottom + controllerPadding
                // Remembered per itemModifier and page, so the transition modifier is rebuilt only
                // when either of them changes.
                val videoModifier = remember(itemModifier, page) {
                    pagerState?.let { itemModifier.pageTransition(page, it, 0.85f) } ?: itemModifier
                }
                // A page is focused only when it is both the current page and the focusedIndex.
                // Page 3 with currentPage 3 and a null focusedIndex is not focused.
                val isFocused = page == currentPage && focusedIndex != null && page == focusedIndex
                // Does not depend on currentPage, so a page scrolled out of view still reports
                // playing while playingIndex matches it.
                val isPlaying = playingIndex != null && page == playingIndex
                // Binds the page index into a no-argument callback. It is remembered, so VideoPage
                // sees the same lambda until page or the callback changes.
                val onPlayPauseClick = remember(page, onVideoPlayPauseClick) {
                    { onVideoPlayPauseClick(page) }
                }
                VideoPage(
                    videoModifier,
                    mediaItem,
                    uri,
                    useOriginal,
                    isPlaying,
                    isFocused,
                    bottomPadding = bottomPadding,
                    player = player,
                    onControllerVisibilityChanged = onControllerVisibilityChanged,
                    onPlayPauseClick = onPlayPauseClick,
                )
            }
        }

        else -> {
            // Other types get a centred label inside the same transition-aware item area.
            Box(
                modifier = pagerState?.let { itemModifier.pageTransition(page, it, 0.85f) } ?: itemModifier,
                contentAlignment = Alignment.Center,
            ) {
                val mimeType = remember(mediaItem) {
                    // Asks the content resolver for the MIME type of the compressed path; this is
                    // null when the path is null or the resolver reports no type.
                    mediaItem.compressedMediaPath?.let { context.contentResolver.getType(Uri.parse(it)) }
                }
                // For example, "application/pdf" becomes "pdf"; a value with no slash is kept
                // whole.
                val extension = mimeType?.substringAfter("/")
                // Falls back to a string resource when no extension was found.
                Text(
                    text = extension ?: stringResource(2131887412),
                    color = Color.White,
                    style = AppTheme.typography.body,
                )
            }
        }
    }
}
