/*
 * Builds the library screen in Jetpack Compose. libraryScreen collects five state flows from
 * LibraryViewModel and hands their values, plus the view model's click handlers, to
 * libraryContent. libraryContent lays out a top bar and a LazyColumn holding a clickable header,
 * templates, media files, other files and notifications. Each section shows a loading indicator
 * for a null list, an emptyState block for an empty list, and its items otherwise. Attachments go
 * through attachmentImage, which draws a file-type icon for anything that is neither image nor
 * video and otherwise defers to attachmentInfo and thumbnail for a preview, with a duration badge
 * on videos.
 */
package app.library.ui

import Hb.d_2
import Hb.n_2
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.attachments.AttachmentTypes
import app.collections.ItemList
import app.format.Formatters
import app.media.MediaUtils
import app.media2.UrlModel
import app.model2.FileAttachment
import app.model2.Notification2
import app.sync.ControlState
import app.tasks.Template
import app.tasks.ui.TemplateItem
import app.theme.Dimens
import app.theme.LoopTheme
import app.theme.ThemeTokens
import app.ui.button.LoopButton
import app.ui.common.ItemSpacer
import app.ui5.LoadingIndicator
import app.ui.common.SectionSpacer
import app.ui.common.TitleSpacer
import app.ui.common.TopBar
import app.ui.indicator.Indicator
import app.ui.overlay.Overlays
import app.ui.topbar.TopBarTitle
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.facebook.imagepipeline.nativecode.b_2
import com.facebook.imagepipeline.nativecode.c_2
import ws.loops.app.R
import ws.loops.app.viewModel.library.LibraryViewModel

/**
 * Used as the fixed height of the clickable header box in libraryContent, not as the width of any
 * item.
 */
private val itemWidth = 180.dp

/**
 * Built once at file level and passed as imageRequest to thumbnail by every attachmentInfo call,
 * so all attachment previews share center alignment, crop scaling and the same b_2.c(100, 100)
 * value.
 */
private val defaultImageRequest = n_2(
    alignment = Alignment.Center,
    contentScale = ContentScale.Crop,
    requestSize = b_2.c(100, 100)
)

/**
 * Draws one attachment tile of the given size. Files that are neither images nor videos get a
 * tinted box with a file-type icon looked up by extension. Images and videos go to attachmentInfo,
 * which draws a preview instead.
 */
@Composable
fun attachmentImage(attachment: FileAttachment, size: Dp, tint: Color) {
    val context = LocalContext.current
    if (!AttachmentTypes.isImage(attachment) && !AttachmentTypes.isVideo(attachment)) {
        val extension = attachment.extension
        // A null extension is passed as an empty string, and the icon lookup is redone only when
        // the extension changes.
        val icon = remember(extension) { MediaUtils.getFileTypeIcon(context, extension ?: "") }
        // Cached across recompositions and rebuilt only when size changes; the outer box takes the
        // tint as its background, in the thumbnail shape.
        val modifier = remember(size) {
            Modifier
                .size(size)
                .background(tint, Dimens.thumbnailShape)
                .padding(Dimens.contentPadding)
        }
        Box(modifier = modifier) {
            Image(
                painter = d_2.a(icon),
                contentDescription = null,
                modifier = Dimens.thumbnailModifier
                    .size(size)
                    .border(1.dp, LoopTheme.getColorScheme().outline, RectangleShape)
                    .graphicsLayer { clip = true }
            )
        }
    } else {
        attachmentInfo(attachment, size)
    }
}

/**
 * Draws one attachment grid section: a loading indicator while items is null, emptyState when the
 * list is empty, and otherwise a title over a four-column FlowRow of attachmentImage tiles.
 * libraryContent uses it for both the media list and the non-media list.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun librarySection(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    iconRes: Int,
    items: ItemList<FileAttachment>?,
    onAddClick: () -> Unit
) {
    // Read from the current configuration, so a configuration change such as rotation yields a new
    // width and the remember below recomputes thumbnailSize.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    // Four thumbnails per row: the screen width minus the horizontal paddings and the three gaps
    val thumbnailSize = remember(screenWidth) {
        // The padding total covers both sides. For example, a 360dp screen with 16dp padding and
        // 8dp spacing gives (360 - 32 - 24) / 4 = 76dp per thumbnail.
        val horizontalPadding = Dimens.contentPadding * 2
        (screenWidth - horizontalPadding - Dimens.itemSpacing * 3) / 4
    }
    // Passed to attachmentImage as the background tint for icon tiles.
    val outline = LoopTheme.getColorScheme().outline
    Column(modifier = modifier) {
        when {
            items == null -> LoadingIndicator()
            // With ControlState.Enabled, emptyState draws only the icon and the subtitle, because
            // its button appears only for Upgradable.
            items.isEmpty() -> emptyState(subtitle, iconRes, ControlState.Enabled, onAddClick)
            else -> {
                val titleModifier = remember { Modifier.padding(top = Dimens.contentPadding) }
                Text(
                    title,
                    modifier = titleModifier,
                    color = ThemeTokens.getColors().text.primary,
                    style = ThemeTokens.getTypography().sectionTitle
                )
                ItemSpacer()
                // maxItemsInEachRow = 4 matches the divide-by-four in thumbnailSize, and both use
                // the same itemSpacing gaps, so four tiles fill the padded width: on a 360dp
                // screen with 16dp padding, 4 × 76dp + 3 × 8dp = 328dp.
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
                    verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
                    maxItemsInEachRow = 4
                ) {
                    for (index in 0 until items.size) {
                        val attachment = items[index]
                        // Keying by attachment id ties each tile's remembered values (icon,
                        // modifier, UrlModel) to the attachment rather than to its position, so
                        // inserting or reordering attachments does not hand one tile another
                        // attachment's cached values.
                        key(attachment.id) {
                            attachmentImage(attachment, thumbnailSize, outline)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws model as a bordered, shape-clipped image of the given size through c_2.i, passing
 * imageRequest as its imageOptions and showing the image_placeholder vector when loading fails.
 */
@Composable
private fun thumbnail(model: Any, size: Dp, shape: Shape = Dimens.thumbnailShape, imageRequest: n_2) {
    val modifier = Dimens.thumbnailModifier
        .size(size)
        .border(1.dp, LoopTheme.getColorScheme().outline, shape)
        .graphicsLayer {
            // Setting the layer shape together with clip = true clips the image content to that
            // shape, which is the rounded thumbnailShape by default.
            this.shape = shape
            clip = true
        }
    // ObjectKey(model) is set as the Glide request signature, and Glide folds the signature into
    // its cache keys, so cached results are tied to the model's equals and hashCode.
    c_2.i(
        imageModel = { model },
        modifier = modifier,
        requestOptions = { RequestOptions().signature(ObjectKey(model)) },
        imageOptions = imageRequest,
        previewPlaceholder = R.drawable.image_placeholder,
        failure = {
            Image(ImageVector.vectorResource(R.drawable.image_placeholder), contentDescription = null)
        }
    )
}

/**
 * Draws a centered empty-state block: a 20dp icon, a centered message in the secondary content
 * color and, when kind is ControlState.Upgradable, an upgrade button that calls onClick.
 */
@Composable
private fun emptyState(
    message: String,
    iconRes: Int,
    kind: ControlState,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = Dimens.emptyStatePadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val iconModifier = remember { Modifier.size(20.dp) }
        Image(
            imageVector = ImageVector.vectorResource(iconRes),
            contentDescription = null,
            modifier = iconModifier
        )
        ItemSpacer()
        Text(
            message,
            color = LoopTheme.getColorScheme().content.secondary,
            textAlign = TextAlign.Center,
            style = LoopTheme.getTypography().body
        )
        SectionSpacer()
        // Only the templates section passes a kind other than Enabled (the network state), so that
        // section is the only place where an upgrade button can appear.
        if (kind == ControlState.Upgradable) {
            val upgradeText = stringResource(R.string.upgrade)
            LoopButton(
                containerColor = ThemeTokens.getColors().button.container,
                contentColor = ThemeTokens.getColors().button.content,
                text = upgradeText,
                icon = ImageVector.vectorResource(R.drawable.ic_upgrade),
                onClick = onClick
            )
        }
    }
}

/**
 * Entry point for the screen. It gets LibraryViewModel from Hilt by default, collects its five
 * state flows and forwards the current values and the view model's click handlers to
 * libraryContent. Each emission from a collected flow triggers recomposition.
 */
@Composable
fun libraryScreen(model: LibraryViewModel = hiltViewModel()) {
    val recent = model.recentItems.collectAsState().value
    val media = model.mediaAttachments.collectAsState().value
    val nonMedia = model.nonMediaAttachments.collectAsState().value
    val statusFiles = model.statusFlow.collectAsState().value
    val network = model.networkState.collectAsState().value
    // The arguments are passed by position, and the five handler parameters share the type () ->
    // Unit, so a swapped order would still compile; keep this order matching libraryContent's
    // parameter list.
    libraryContent(
        recent,
        media,
        nonMedia,
        statusFiles,
        network,
        model::onRecentClick,
        model::onMediaClick,
        model::onNonMediaClick,
        model::onStatusClick,
        model::onAddClick,
    )
}

/**
 * Stateless layout of the screen: a TopBar above a horizontally padded LazyColumn. The LazyColumn
 * holds five fixed items in this order: an empty header box that calls onAddClick when tapped,
 * templates, media attachments, other files and notifications.
 */
@Composable
private fun libraryContent(
    recentItems: ItemList<Template>?,
    mediaItems: ItemList<FileAttachment>?,
    nonMediaItems: ItemList<FileAttachment>?,
    statusItems: ItemList<Notification2>?,
    network: ControlState,
    onRecentClick: () -> Unit,
    onMediaClick: () -> Unit,
    onNonMediaClick: () -> Unit,
    onStatusClick: () -> Unit,
    onAddClick: () -> Unit,
) {
    val backgroundColor = LoopTheme.getColorScheme().outline
    // Built once with no keys. clickable is appended where the modifier is used, so each
    // recomposition attaches the current onAddClick lambda rather than one captured inside the
    // remember.
    val headerModifier = remember {
        Modifier
            .fillMaxWidth()
            .height(itemWidth)
            .border(Dimens.borderWidth, backgroundColor, Dimens.cardShape)
            .clip(Dimens.cardShape)
    }
    val modifier = remember { Modifier.fillMaxSize() }
    Box(modifier = modifier) {
        Column {
            TopBar(
                Dimens.topBarModifier,
                title = TopBarTitle(text = stringResource(R.string.library)),
                titleStyle = LoopTheme.getTypography().title
            )
            ItemSpacer()
            val listModifier = remember { Modifier.padding(horizontal = Dimens.contentPadding) }
            LazyColumn(
                modifier = listModifier,
                verticalArrangement = Arrangement.spacedBy(Dimens.contentPadding)
            ) {
                item {
                    Box(modifier = headerModifier.clickable(onClick = onAddClick))
                }
                item {
                    // The network state is passed as kind, so an empty templates list shows the
                    // upgrade button only when network is ControlState.Upgradable.
                    itemsSection(recentItems = recentItems, kind = network, onClick = onRecentClick)
                }
                item {
                    // The two librarySection items differ only in their strings, icon, list and
                    // click handler.
                    librarySection(
                        title = stringResource(R.string.library_media),
                        subtitle = stringResource(R.string.library_empty_hint_media),
                        iconRes = R.drawable.ic_image_video,
                        items = mediaItems,
                        onAddClick = onMediaClick
                    )
                }
                item {
                    librarySection(
                        title = stringResource(R.string.library_non_media),
                        subtitle = stringResource(R.string.library_empty_hint_files),
                        iconRes = R.drawable.ic_file_document,
                        items = nonMediaItems,
                        onAddClick = onNonMediaClick
                    )
                }
                item {
                    rowsSection(notifications = statusItems, onClick = onStatusClick)
                }
            }
        }
    }
}

/**
 * Draws the templates section with the same null, empty and list cases as librarySection.
 * Templates render one per row through TemplateItem, with itemSpacing above and below each, and
 * onClick is passed only to emptyState.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun itemsSection(
    modifier: Modifier = Modifier,
    recentItems: ItemList<Template>?,
    kind: ControlState,
    onClick: () -> Unit
) {
    Column(modifier = modifier) {
        when {
            recentItems == null -> LoadingIndicator()
            recentItems.isEmpty() -> emptyState(stringResource(R.string.library_templates_empty), R.drawable.folder, kind, onClick)
            else -> {
                val titleModifier = remember { Modifier.padding(top = Dimens.contentPadding) }
                Text(
                    stringResource(R.string.library_templates),
                    modifier = titleModifier,
                    color = ThemeTokens.getColors().text.primary,
                    style = ThemeTokens.getTypography().sectionTitle
                )
                TitleSpacer()
                // maxItemsInEachRow = 1 stacks the templates vertically. Every template is
                // composed at once, because the whole section sits inside a single LazyColumn
                // item.
                FlowRow(maxItemsInEachRow = 1) {
                    for (index in 0 until recentItems.size) {
                        val item = recentItems[index]
                        TemplateItem(
                            Modifier.padding(vertical = Dimens.itemSpacing),
                            item
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws the notifications section with the same null, empty and list cases. Each notification
 * becomes a row with an indicator and its title, kept to one line and ellipsized when too long.
 */
@Composable
private fun rowsSection(
    modifier: Modifier = Modifier,
    notifications: ItemList<Notification2>?,
    onClick: () -> Unit
) {
    Column(modifier = modifier) {
        when {
            notifications == null -> LoadingIndicator()
            notifications.isEmpty() -> emptyState(stringResource(R.string.library_notifications_empty), R.drawable.bell_ring, ControlState.Enabled, onClick)
            else -> {
                val titleModifier = remember { Modifier.padding(top = Dimens.contentPadding) }
                Text(
                    stringResource(R.string.library_notifications),
                    modifier = titleModifier,
                    color = ThemeTokens.getColors().text.primary,
                    style = ThemeTokens.getTypography().sectionTitle
                )
                TitleSpacer()
                // A plain loop with no key, so on recomposition rows are matched to notifications
                // by position.
                for (index in 0 until notifications.size) {
                    val item = notifications[index]
                    Row(
                        modifier = Modifier.padding(vertical = Dimens.itemSpacing),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // active is always false here, so no row is drawn with an active
                        // indicator.
                        Indicator(size = Dimens.indicatorSize, active = false)
                        ItemSpacer()
                        Text(
                            item.title,
                            color = LoopTheme.getColorScheme().content.primary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = LoopTheme.getTextStyles().label()
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws the preview for image and video attachments: a thumbnail loaded from a UrlModel built from
 * the label and hash. Videos also get a duration badge at the bottom end.
 */
@Composable
private fun attachmentInfo(attachment: FileAttachment, size: Dp) {
    val name = attachment.label()
    val hash = attachment.hash
    // Rebuilt only when the label or hash changes, so the model passed to thumbnail, and with it
    // the ObjectKey signature, stays the same object across recompositions.
    val uriModel = remember(name, hash) { UrlModel(attachment.label(), hash) }
    Box {
        thumbnail(uriModel, size, imageRequest = defaultImageRequest)

        if (AttachmentTypes.isVideo(attachment)) {
            // A null aspectWidth gives no badge. Otherwise its value, converted to Double, is
            // formatted by Formatters.formatDuration and drawn in white caption text.
            attachment.aspectWidth?.toDouble()?.let { duration ->
                Text(
                    Formatters.formatDuration(duration),
                    modifier = Overlays.badge.align(Alignment.BottomEnd),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = LoopTheme.getTextStyles().caption()
                )
            }
        }
    }
}
