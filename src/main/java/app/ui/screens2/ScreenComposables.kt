/*
 * Provides a set of Compose screens and widgets as companion functions: an invite option card, an
 * audio recording bar, an assignee picker, an onboarding step with a leave confirmation, a rotated
 * zoom slider and a location map. Non-UI helpers sit beside them, covering contact status checks,
 * vCard email and phone grouping and photo export, image size checks, channel info assembly and a
 * depth-first jsoup tree walk. The screens read view-model flows as Compose State and pass lambdas
 * down, so their children stay free of view-model types. The enclosing abstract class is a
 * kotlinx.serialization decoder base that serves as its own composite decoder. Most of its
 * primitive reads go through one untyped hook.
 */
package app.ui.screens2

import android.content.Context
import android.location.Location
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.auth.DateUtils
import app.channel.ExtendedChannel
import app.chat.input.PausedWaveform
import app.chat.input.RecordingControlButton
import app.chat.input.RecordingWaveform
import org.jsoup.nodes.Node
import org.jsoup.select.NodeVisitor
import app.location.LocationDimens
import app.media.ImageInfo
import app.model2.PublicUserProfile as Contact
import app.model2.UserStatus
import app.navigation.ResultNavigator
import app.notifications.NotificationBuilder
import app.onboarding.CreateOrJoinWorkspaceButtons
import app.onboarding.OnboardingBackButton
import app.onboarding.OnboardingScreenLayout
import app.theme.AppColors
import app.theme.Dimens
import app.theme.LoopTheme
import app.theme.ThemeColors
import app.theme.AppTheme as ThemeTokens
import app.ui.assignee.chooseAssigneeItems
import app.ui.components.AnimatedControlVisibility
import app.ui.components.ConfirmationDialog
import app.ui.components.LoadingOverlay
import app.ui.components.VerticalSpacerSmall
import app.ui.components.VerticalSpacerXSmall
import app.ui.components.ZoomSlider
import app.ui.invite.InviteOptionCard
import app.util2.StorageLocation
import fileutils.getFolderFile
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.rememberCameraPositionState
import ezvcard.VCard
import ezvcard.parameter.EmailType
import ezvcard.parameter.TelephoneType
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import ws.loops.app.viewModel.ChooseAssigneeViewModel
import ws.loops.app.viewModel.onboarding.createOrJoinWorkspace.CreateOrJoinWorkspaceViewModel
import ws.loops.common.messaging.api.ChannelProvider
import ws.loops.common.model.Channel
import ws.loops.common.model.Message
import java.io.File
import java.io.FileOutputStream

/**
 * Decoder base that ignores structure. beginStructure hands back this same object and endStructure
 * does nothing. Every per-element method drops the descriptor and index and calls the matching
 * plain decode method. Boolean, Char, Float, Double, String and enum reads cast the result of
 * decodeUntypedValue, so a subclass either overrides that hook or overrides those methods. Short,
 * Int, Long and Byte are left abstract. So are any members of the two interfaces not defined here,
 * such as decodeElementIndex.
 */
@OptIn(ExperimentalSerializationApi::class)
abstract class ScreenComposables : Decoder, CompositeDecoder {

    /**
     * Everything here works without a decoder instance. The JvmField properties are plain static
     * mutable fields, shared by all callers in the process.
     */
    companion object {
        @JvmField
        var sharedIconHolder: NotificationBuilder? = null

        /**
         * Filled by cancelIcon on its first call and returned by every later call. It stays null
         * until then.
         */
        @JvmField
        var cancelIconCache: ImageVector? = null

        @JvmField
        var checkIconCache: ImageVector? = null

        @JvmField
        var infoIconCache: ImageVector? = null

        /**
         * Maps type to three resource ids, for the icon, title and description. Values 1, 2 and 3
         * each pick their own set, and any other value, including 0 or negatives, falls to the
         * else set. Each remember is keyed on type, so the when blocks run again only when type
         * changes, not on every recomposition.
         */
        @Composable
        fun RenderInviteOptions(type: Int, onInviteClick: () -> Unit) {
            val iconRes = remember(type) {
                when (type) {
                    1 -> 2131230959
                    2 -> 2131230960
                    3 -> 2131230961
                    else -> 2131230958
                }
            }
            val titleRes = remember(type) {
                when (type) {
                    1 -> 2131887336
                    2 -> 2131887205
                    3 -> 2131886511
                    else -> 2131886606
                }
            }
            val descriptionRes = remember(type) {
                when (type) {
                    1 -> 2131887285
                    2 -> 2131886165
                    3 -> 2131886854
                    else -> 2131887337
                }
            }
            // The fourth string is the same for every type. Only the icon, title and description
            // vary with type.
            InviteOptionCard(
                stringResource(titleRes),
                stringResource(descriptionRes),
                iconRes,
                stringResource(2131886157),
                onInviteClick
            )
        }

        /**
         * Two rows. The first shows the waveform and the duration text; the second shows delete,
         * pause-or-resume and send buttons spread to the edges. The caller owns all recording
         * state. This function only renders isPaused, level, duration and the formatted text, and
         * it reports clicks through the three callbacks.
         */
        @Composable
        fun AudioRecordingBar(
            iconModifier: Modifier,
            isPaused: Boolean,
            level: Double,
            duration: Int,
            formattedRecordingDuration: String,
            onRemoveAudioRecordingButtonClick: () -> Unit,
            onSendButtonClick: () -> Unit,
            onPauseAudioRecordingClick: () -> Unit,
        ) {
            val controlsRowModifier = remember { Modifier.fillMaxWidth().padding(horizontal = Dimens.spacingSm) }
            val durationModifier = remember { Modifier.padding(start = Dimens.spacingSm, end = Dimens.spacingXs) }
            val durationColor = LoopTheme.colors.content.secondary
            // A plain list kept across recompositions rather than Compose state. Changing its
            // contents does not by itself trigger recomposition. The same instance is handed to
            // RecordingWaveform on every pass.
            val recordedLevels = remember { ArrayList<Double>() }
            val waveformBackground = LoopTheme.colors.surface.secondary
            // Keyed on duration, so the check runs each time duration changes. The list is emptied
            // only on the transition to 0, not on other values.
            LaunchedEffect(duration) {
                // a new recording starts from an empty waveform
                if (duration == 0) {
                    recordedLevels.clear()
                }
            }
            val waveformRowModifier = remember {
                Modifier.padding(
                    start = Dimens.spacingSm,
                    top = Dimens.spacingXs,
                    end = Dimens.spacingSm,
                    bottom = Dimens.spacingXl
                )
            }
            Row(modifier = waveformRowModifier, verticalAlignment = Alignment.CenterVertically) {
                // While paused, only the duration goes to PausedWaveform. The recorded levels are
                // left untouched, so they are still there when recording resumes.
                if (isPaused) {
                    val pausedWaveformModifier = remember { Modifier.weight(1f, true).height(48.dp) }
                    PausedWaveform(pausedWaveformModifier, duration)
                } else {
                    val liveWaveformModifier = remember {
                        Modifier.weight(1f, true)
                            .height(48.dp)
                            .background(waveformBackground, Dimens.pillShape)
                            .padding(horizontal = Dimens.spacingXs, vertical = Dimens.spacingSm)
                    }
                    // No-op handlers, remembered so that RecordingWaveform gets the same lambda
                    // instances each pass.
                    val onWaveformClick: () -> Unit = remember { {} }
                    val onWaveformSeek: (Float) -> Unit = remember { {} }
                    RecordingWaveform(
                        liveWaveformModifier,
                        false,
                        recordedLevels,
                        true,
                        level,
                        onWaveformClick,
                        onWaveformSeek
                    )
                }
                Text(
                    text = formattedRecordingDuration,
                    modifier = durationModifier,
                    color = durationColor,
                    style = LoopTheme.typography.body
                )
            }
            Row(
                modifier = controlsRowModifier,
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                RecordingControlButton(
                    modifier = iconModifier,
                    icon = Icons.Filled.Delete,
                    tint = AppColors.Destructive,
                    contentDescription = null,
                    onClick = onRemoveAudioRecordingButtonClick
                )
                // The middle button toggles its look. It shows the play icon while paused and a
                // vector resource otherwise; both call the same onPauseAudioRecordingClick.
                val pauseIcon = if (isPaused) Icons.Filled.PlayArrow else ImageVector.vectorResource(2131231338)
                RecordingControlButton(
                    modifier = iconModifier,
                    icon = pauseIcon,
                    tint = ThemeColors.Content,
                    contentDescription = null,
                    onClick = onPauseAudioRecordingClick
                )
                RecordingControlButton(
                    modifier = iconModifier,
                    icon = ImageVector.vectorResource(2131231384),
                    contentDescription = stringResource(2131887236),
                    onClick = onSendButtonClick
                )
            }
        }

        /**
         * The three flows are collected as State objects and passed unread to chooseAssigneeItems.
         * The item builder reads the values itself, so changes recompose the list items. The
         * chosen contact goes back through resultNavigator, handled inside chooseAssigneeItems.
         */
        @Composable
        fun ChooseAssigneeScreen(
            model: ChooseAssigneeViewModel = hiltViewModel(),
            resultNavigator: ResultNavigator<Contact>,
        ) {
            val assignees = model.assignees.collectAsState()
            val searchQuery = model.searchQuery.collectAsState()
            val selectedAssignee = model.selectedAssignee.collectAsState()
            val focusManager = LocalFocusManager.current
            val keyboardController = LocalSoftwareKeyboardController.current
            val backgroundColor = LoopTheme.colors.screenBackground
            // Adds the navigation bar height to the bottom padding so the last item can scroll
            // clear of the system bar. For example, a 24 dp bar plus spacingMd gives 24 dp plus
            // spacingMd.
            val bottomInset = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
            val contentPadding = PaddingValues(
                start = Dimens.spacingMd,
                top = Dimens.spacingSm,
                end = Dimens.spacingMd,
                bottom = bottomInset + Dimens.spacingMd
            )
            val listModifier = remember { Modifier.background(backgroundColor, RectangleShape) }
            val itemModifier = remember { Modifier.fillMaxWidth() }
            // Keyed on Unit, so this runs once when the screen enters composition. It drops any
            // focus and hides the soft keyboard left open by the previous screen.
            // keyboardController may be null, hence the safe call.
            LaunchedEffect(Unit) {
                focusManager.clearFocus()
                keyboardController?.hide()
            }
            LazyColumn(
                modifier = listModifier,
                contentPadding = contentPadding,
                verticalArrangement = Arrangement.spacedBy(Dimens.spacingMd)
            ) {
                chooseAssigneeItems(itemModifier, searchQuery, resultNavigator, model, selectedAssignee, assignees)
            }
        }

        /**
         * The remember is keyed on modifier, shape and onClick, so a caller passing a fresh lambda
         * each time rebuilds the modifier each time. Padding is applied before background and
         * clickable, so the coloured area and the touch target both sit inside the horizontal
         * padding, not under it.
         */
        @Composable
        fun ClickableLabelRow(
            modifier: Modifier = Modifier,
            stringResId: Int,
            iconId: Int,
            color: Color = ThemeColors.Content,
            shape: Shape = Dimens.cardShape,
            onClick: () -> Unit,
        ) {
            val backgroundColor = LoopTheme.colors.rowBackground
            val rowModifier = remember(modifier, shape, onClick) {
                modifier.heightIn(min = 48.dp)
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.spacingMd)
                    .background(backgroundColor, shape)
                    .clickable(onClick = onClick)
            }
            Row(modifier = rowModifier, verticalAlignment = Alignment.CenterVertically) {
                val iconModifier = remember {
                    Modifier.padding(start = Dimens.spacingLg, end = Dimens.spacingMd).size(Dimens.iconSizeMd)
                }
                Image(
                    imageVector = ImageVector.vectorResource(iconId),
                    contentDescription = null,
                    modifier = iconModifier
                )
                Text(
                    text = stringResource(stringResId),
                    color = color,
                    style = LoopTheme.typography.label.copy(
                        fontWeight = FontWeight.Medium,
                        letterSpacing = (-0.08).sp,
                        lineHeight = 20.sp
                    )
                )
            }
        }

        @Composable
        fun ActionRowWithTwoLabels(icon: Int, textId: Int, text2Id: Int, onClick: () -> Unit) {
            val borderColor = ThemeTokens.colors.border.primary
            val shape = Dimens.cardShape
            // Order matters: the border is drawn first, then clip confines the click ripple to the
            // card shape, and padding comes last so the whole padded card is clickable.
            Column(
                modifier = Modifier.fillMaxWidth()
                    .border(1.dp, borderColor, shape)
                    .clip(shape)
                    .clickable(onClick = onClick)
                    .padding(Dimens.spacingLg),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(imageVector = ImageVector.vectorResource(icon), contentDescription = null)
                VerticalSpacerSmall()
                Text(
                    text = stringResource(textId),
                    color = ThemeTokens.colors.text.primary,
                    style = ThemeTokens.typography.title
                )
                VerticalSpacerXSmall()
                Text(
                    text = stringResource(text2Id),
                    color = ThemeTokens.colors.text.secondary,
                    textAlign = TextAlign.Center,
                    style = ThemeTokens.typography.caption
                )
            }
        }

        /**
         * Reads isLoading once per recomposition and forwards method references. OnboardingSteps
         * itself receives only a Boolean and lambdas.
         */
        @Composable
        fun CreateOrJoinWorkspaceScreen(model: CreateOrJoinWorkspaceViewModel = hiltViewModel()) {
            val isLoading = model.isLoading.collectAsState().value
            OnboardingSteps(
                isLoading,
                model::markAsActiveStep,
                model::onSendLogsAction,
                model::onCreateNewWorkspaceClick,
                model::onJoinWorkspaceClick,
                model::goToPreviousScreen
            )
        }

        @Composable
        fun OnboardingSteps(
            isLoading: Boolean,
            markAsActiveStep: () -> Unit,
            onSendLogsAction: () -> Unit,
            onCreateNewWorkspaceClick: () -> Unit,
            onJoinWorkspaceClick: () -> Unit,
            goToPreviousScreen: () -> Unit,
        ) {
            // Saved across configuration changes and process recreation, so an open leave dialog
            // reappears after rotation.
            val showLeaveDialog = rememberSaveable { mutableStateOf(false) }
            LaunchedEffect(Unit) {
                markAsActiveStep()
            }
            // Intercepts system back while this step is composed. Back then opens the confirmation
            // instead of leaving. OnboardingBackButton shares the same state object, so both paths
            // lead to the dialog.
            BackHandler {
                showLeaveDialog.value = true
            }
            OnboardingScreenLayout(
                title = stringResource(2131886760),
                titleStyle = ThemeTokens.typography.headline,
                description = stringResource(2131886298),
                navigationIcon = { OnboardingBackButton(showLeaveDialog) },
                onSendLogsAction = onSendLogsAction,
                content = { CreateOrJoinWorkspaceButtons(onCreateNewWorkspaceClick, onJoinWorkspaceClick) }
            )
            // Confirm closes the dialog before calling goToPreviousScreen. Dismiss only closes it
            // and stays on this step.
            if (showLeaveDialog.value) {
                ConfirmationDialog(
                    title = stringResource(2131886776),
                    text = stringResource(2131887525),
                    onConfirm = {
                        showLeaveDialog.value = false
                        goToPreviousScreen()
                    },
                    onDismiss = { showLeaveDialog.value = false }
                )
            }
            // Composed after the layout, so the overlay is drawn over the buttons while loading.
            if (isLoading) {
                LoadingOverlay()
            }
        }

        /**
         * Shows a vertical zoom slider at the centre end of the enclosing Box, faded in and out by
         * isVisible. Scale is read through provideScale and written through onScaleChange, so the
         * slider never holds its own copy.
         */
        @Composable
        fun BoxScope.ZoomControls(
            isVisible: Boolean,
            provideScale: () -> Float,
            onScaleChange: (Float) -> Unit,
        ) {
            val controlsModifier = remember { Modifier.align(Alignment.CenterEnd) }
            val sliderModifier = remember {
                // the slider is drawn vertically: rotate it and swap the measured width and height
                Modifier
                    .graphicsLayer { rotationZ = 270f }
                    .layout { measurable, constraints ->
                        val placeable = measurable.measure(
                            Constraints(
                                minWidth = constraints.minHeight,
                                maxWidth = constraints.maxHeight,
                                minHeight = constraints.minWidth,
                                maxHeight = constraints.maxWidth
                            )
                        )
                        // Reports a size with width and height swapped and offsets the child so
                        // both centres coincide; the 270 degree rotation then turns it upright.
                        // For example, a 180 by 56 dp child gives a 56 by 180 node. The child is
                        // placed at x = -90 + 28 = -62 and y = -28 + 90 = 62, which centres it at
                        // (28, 90), the node's own centre.
                        layout(placeable.height, placeable.width) {
                            placeable.place(
                                -placeable.width / 2 + placeable.height / 2,
                                -placeable.height / 2 + placeable.width / 2
                            )
                        }
                    }
                    .width(180.dp)
                    .height(56.dp)
            }
            val sliderPadding = remember { Modifier.padding(vertical = Dimens.spacingMd) }
            val isSliding = remember { mutableStateOf(false) }
            // Negative 28 dp converted to pixels for the current density. The value is recomputed
            // each composition, so it follows density changes.
            val hiddenOffset = -with(LocalDensity.current) { 28.dp.toPx() }
            // isSliding is handed to ZoomSlider together with this animated offset. While
            // isSliding is true the offset animates to 0; otherwise it animates back to the hidden
            // offset.
            val offset = animateFloatAsState(if (isSliding.value) 0f else hiddenOffset)
            AnimatedControlVisibility(modifier = controlsModifier, visible = isVisible) {
                ZoomSlider(sliderPadding, offset, sliderModifier, provideScale, onScaleChange, isSliding)
            }
        }

        /**
         * Precondition: locationPermissionsState must hold at least two permissions, since indexes
         * 0 and 1 are read directly. Fewer throws IndexOutOfBoundsException.
         */
        @OptIn(ExperimentalPermissionsApi::class)
        @Composable
        fun LocationPermissionContent(
            location: Location?,
            locationPermissionsState: MultiplePermissionsState,
            bearing: Float = 0f,
            zoom: Float = 18f,
            tilt: Float = 0f,
        ) {
            val mapModifier = remember { Modifier.fillMaxSize().systemBarsPadding() }
            val isMapLoaded = remember { mutableStateOf(false) }
            // Nothing is drawn until a first location arrives. Once isMapLoaded is true this
            // return is skipped, so the map stays shown even if location later turns null.
            if (location == null && !isMapLoaded.value) {
                return
            }
            val cameraPositionState = rememberCameraPositionState()
            val firstPermissionStatus = locationPermissionsState.permissions[0].status
            val secondPermissionStatus = locationPermissionsState.permissions[1].status
            // Rebuilt only when one of the first two permission statuses changes. My-location is
            // enabled unless every permission is revoked. For example, with two permissions where
            // only one is granted, one is revoked of two, so the layer is on.
            val mapProperties = remember(firstPermissionStatus, secondPermissionStatus) {
                MapProperties(
                    isMyLocationEnabled = locationPermissionsState.allPermissionsGranted ||
                        !allPermissionsRevoked(locationPermissionsState)
                )
            }
            val mapUiSettings = remember {
                MapUiSettings(compassEnabled = true, myLocationButtonEnabled = true)
            }
            // The key starts true, so the camera is centred on the location with the given zoom,
            // tilt and bearing, and isMapLoaded is set. That flips the key to false and relaunches
            // the effect once more. From then on the key stays false, so later location updates do
            // not move the camera.
            LaunchedEffect(!isMapLoaded.value) {
                if (location != null) {
                    cameraPositionState.position = CameraPosition(
                        LatLng(location.latitude, location.longitude),
                        zoom,
                        tilt,
                        bearing
                    )
                    isMapLoaded.value = true
                }
            }
            GoogleMap(
                modifier = mapModifier,
                cameraPositionState = cameraPositionState,
                properties = mapProperties,
                uiSettings = mapUiSettings,
                contentPadding = PaddingValues(bottom = LocationDimens.mapBottomPadding)
            )
        }

        /**
         * Fixed 300 by 25 dp empty space that holds room while content loads.
         */
        @Composable
        fun LoadingPlaceholder() {
            val placeholderModifier = remember { Modifier.width(300.dp).height(25.dp) }
            Spacer(placeholderModifier)
        }

        /**
         * True when the revoked list is as long as the full list. For a state with no permissions
         * at all this is 0 == 0, which gives true.
         */
        @OptIn(ExperimentalPermissionsApi::class)
        fun allPermissionsRevoked(permissionsState: MultiplePermissionsState): Boolean {
            return permissionsState.permissions.size == permissionsState.revokedPermissions.size
        }

        /**
         * Map.Entry equality against a map. A non-null stored value is compared with equals. A
         * null lookup counts as a match only if the entry's value is also null and the key is
         * really present. This tells a key mapped to null apart from an absent key.
         */
        fun mapEntryEquals(map: Map<Any?, Any?>, element: Map.Entry<Any?, Any?>): Boolean {
            val value = map[element.key]
            return if (value != null) {
                value == element.value
            } else {
                element.value == null && map.containsKey(element.key)
            }
        }

        /**
         * Built lazily on first call and cached in cancelIconCache; later calls return the same
         * ImageVector.
         */
        fun cancelIcon(): ImageVector {
            val cached = cancelIconCache
            if (cached != null) {
                return cached
            }
            val builder = ImageVector.Builder(
                name = "Filled.Cancel",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f
            )
            // Two subpaths on a 24 by 24 viewport. The first is a circle of radius 10 centred at
            // (12, 12), drawn from the top point with one cubic and three reflective curves. The
            // second is a closed cross outline around the same centre. Both are filled black with
            // the NonZero rule.
            val path = PathBuilder().apply {
                moveTo(12f, 2f)
                curveTo(6.47f, 2f, 2f, 6.47f, 2f, 12f)
                reflectiveCurveToRelative(4.47f, 10f, 10f, 10f)
                reflectiveCurveToRelative(10f, -4.47f, 10f, -10f)
                reflectiveCurveTo(17.53f, 2f, 12f, 2f)
                close()
                moveTo(17f, 15.59f)
                lineTo(15.59f, 17f)
                lineTo(12f, 13.41f)
                lineTo(8.41f, 17f)
                lineTo(7f, 15.59f)
                lineTo(10.59f, 12f)
                lineTo(7f, 8.41f)
                lineTo(8.41f, 7f)
                lineTo(12f, 10.59f)
                lineTo(15.59f, 7f)
                lineTo(17f, 8.41f)
                lineTo(13.41f, 12f)
                lineTo(17f, 15.59f)
                close()
            }
            builder.addPath(
                pathData = path.nodes,
                pathFillType = PathFillType.NonZero,
                fill = SolidColor(Color.Black)
            )
            val icon = builder.build()
            // Stored before returning so the path is built only once per process unless the field
            // is reset.
            cancelIconCache = icon
            return icon
        }

        /**
         * A display name that is empty or whitespace only, such as "  ", falls back to fullName.
         */
        fun preferredDisplayName(contact: Contact): String {
            val displayName = contact.displayName
            return if (displayName.isBlank()) contact.fullName else displayName
        }

        /**
         * Groups email addresses by type key, keeping keys in order of first appearance. An email
         * carrying several types is listed under each matching key. For example, one with WORK and
         * INTERNET goes into both EmailWork and EmailOther. Within a key, distinct drops repeated
         * addresses while keeping first order.
         */
        fun emailsByType(vCard: VCard): LinkedHashMap<String, List<String>> {
            val map = LinkedHashMap<String, List<String>>()
            val emails = vCard.emails
            for (email in emails) {
                // Untyped emails go under EmailOther instead of being skipped.
                if (email.types.isEmpty()) {
                    map["EmailOther"] = (map["EmailOther"] ?: emptyList()).plus(email.value).distinct()
                } else {
                    for (type in email.types) {
                        val key = when (type) {
                            EmailType.WORK -> "EmailWork"
                            EmailType.HOME -> "EmailHome"
                            else -> "EmailOther"
                        }
                        // Each addition builds a new list and replaces the old one under the key,
                        // so earlier lists returned from the map are not modified.
                        map[key] = (map[key] ?: emptyList()).plus(email.value).distinct()
                    }
                }
            }
            return map
        }

        /**
         * Same grouping as emailsByType, for telephone numbers. CELL maps to PhoneMobile, WORK and
         * HOME to their own keys, and every other type or no type to PhoneOther. A number tagged
         * both CELL and VOICE appears under PhoneMobile and PhoneOther.
         */
        fun phonesByType(vCard: VCard): LinkedHashMap<String, List<String>> {
            val map = LinkedHashMap<String, List<String>>()
            val telephoneNumbers = vCard.telephoneNumbers
            for (telephone in telephoneNumbers) {
                if (telephone.types.isEmpty()) {
                    map["PhoneOther"] = (map["PhoneOther"] ?: emptyList()).plus(telephone.text).distinct()
                } else {
                    for (type in telephone.types) {
                        val key = when (type) {
                            TelephoneType.CELL -> "PhoneMobile"
                            TelephoneType.WORK -> "PhoneWork"
                            TelephoneType.HOME -> "PhoneHome"
                            else -> "PhoneOther"
                        }
                        map[key] = (map[key] ?: emptyList()).plus(telephone.text).distinct()
                    }
                }
            }
            return map
        }

        /**
         * Writes only the first photo's bytes. It returns null when the card has no photo or that
         * photo carries no data. An existing file with the same name is overwritten, and write
         * failures are thrown to the caller.
         */
        fun savePhotoToTempFile(context: Context, vCard: VCard): File? {
            val photo = vCard.photos.firstOrNull()
            var file: File? = null
            if (photo != null) {
                val data = photo.data
                if (data != null) {
                    // The name comes from the card's UID, or a random UUID when there is none,
                    // plus the content type's extension. Slashes and backslashes become
                    // underscores so the name stays a single segment inside the temp folder. For
                    // example, "a/b" with extension jpg becomes "a_b.jpg".
                    val fileName = "${vCard.uid?.value ?: java.util.UUID.randomUUID().toString()}.${photo.contentType.extension}"
                        .replace('/', '_')
                        .replace('\\', '_')
                    val tempFile = getFolderFile(context, StorageLocation.Temp, fileName)
                    file = tempFile
                    // use closes the stream whether the write succeeds or throws.
                    FileOutputStream(tempFile.path).use { stream ->
                        stream.write(data)
                    }
                }
            }
            return file
        }

        fun isActive(contact: Contact): Boolean {
            return contact.status == UserStatus.Active
        }

        /**
         * Returns false when d_2.d is null. Otherwise it is true whenever the contact's workspace
         * id differs from that value's id, including when the contact has no workspace.
         */
        fun isOtherWorkspace(contact: Contact): Boolean {
            val currentWorkspace = com.bumptech.glide.d_2.d ?: return false
            return contact.workspace?.id != currentWorkspace.id
        }

        // both sides, scaled by 4/3, must reach 2048
        fun isLargeDimensions(width: Int, height: Int): Boolean {
            // Threshold example: 1536 times 1.3333334 is about 2048.0001, which truncates to 2048
            // and passes; 1535 gives 2046 and fails. Both sides must therefore be at least 1536
            // pixels.
            return (width * 1.3333334f).toInt() >= 2048.0f && (height * 1.3333334f).toInt() >= 2048
        }

        /**
         * A null info counts as not large. parseMetadataIfNeeded is called before each read of
         * rotation, width or height, so the values are filled in on first use.
         */
        fun hasLargeImageDimensions(imageInfo: ImageInfo?): Boolean {
            if (imageInfo == null) {
                return false
            }
            imageInfo.parseMetadataIfNeeded()
            val rotationAngle = imageInfo.rotationAngle
            return if (rotationAngle != 90 && rotationAngle != 270) {
                imageInfo.parseMetadataIfNeeded()
                val width = imageInfo.width
                imageInfo.parseMetadataIfNeeded()
                isLargeDimensions(width, imageInfo.height)
            } else {
                // rotated by a quarter turn: width and height swap
                imageInfo.parseMetadataIfNeeded()
                val height = imageInfo.height
                imageInfo.parseMetadataIfNeeded()
                isLargeDimensions(height, imageInfo.width)
            }
        }

        /**
         * Archived, Abandoned and WhatsappImportedInviteCanceled count as closed; every other
         * status, including Pending, does not.
         */
        fun isClosedStatus(contact: Contact): Boolean {
            val status = contact.status
            return status == UserStatus.Archived ||
                status == UserStatus.Abandoned ||
                status == UserStatus.WhatsappImportedInviteCanceled
        }

        /**
         * Compares d_2.c with the contact's own id. isNotCurrentWorkspace below is its exact
         * negation.
         */
        fun isCurrentWorkspace(contact: Contact): Boolean {
            val currentWorkspaceIdValue = com.bumptech.glide.d_2.c ?: ""
            return currentWorkspaceIdValue == contact.id
        }

        /**
         * True only for an Active contact whose activatedAt lies after the moment 24 hours before
         * now. For example, activated 23 hours ago passes, while 25 hours ago does not. Non-active
         * contacts always give false.
         */
        fun isExpiringSoon(contact: Contact): Boolean {
            if (isActive(contact)) {
                val now = DateUtils.now()
                if (now.minusHours(24).isBefore(contact.activatedAt)) {
                    return true
                }
            }
            return false
        }

        fun isNotCurrentWorkspace(contact: Contact): Boolean {
            val currentWorkspaceIdValue = com.bumptech.glide.d_2.c ?: ""
            return currentWorkspaceIdValue != contact.id
        }

        fun isPending(contact: Contact): Boolean {
            return contact.status == UserStatus.Pending
        }

        fun isSystem(contact: Contact): Boolean {
            return contact.status == UserStatus.System
        }

        /**
         * Case-insensitive order returned as a new list; the input is left as it was. The sort is
         * stable, so "Apple" and "apple" keep their input order.
         */
        fun sortedEntries(list: ArrayList<String>): List<String> {
            return list.sortedWith(compareBy { it.lowercase() })
        }

        /**
         * Assembles one ExtendedChannel from eight provider lookups keyed by channel.id. Failed
         * Result lookups become null for the two messages, 0 for the unread count, and false for
         * the unread, starred and pinned flags. isMuted and hasDraft are used exactly as returned.
         */
        fun toChannelInfo(channel: Channel, channelProvider: ChannelProvider): ExtendedChannel {
            val lastActivityMessage: Message? = channelProvider.lastActivityMessage(channel.id).getOrNull()
            val lastMessage: Message? = channelProvider.lastMessage(channel.id).getOrNull()
            // The unread count is measured against the channel's own lastReadAt.
            val unreadMessagesCount = channelProvider.unreadMessagesCount(channel.id, channel.lastReadAt).getOrDefault(0)
            val isMarkedAsUnread = channelProvider.isMarkedAsUnread(channel.id).getOrDefault(false)
            val isStarred = channelProvider.isStarred(channel.id).getOrDefault(false)
            val isPinned = channelProvider.isPinned(channel.id).getOrDefault(false)
            val isMuted = channelProvider.isMuted(channel.id)
            val hasDraft = channelProvider.hasDraft(channel.id)

            return ExtendedChannel(
                channel,
                lastActivityMessage,
                lastMessage,
                unreadMessagesCount,
                isMarkedAsUnread,
                isStarred,
                isPinned,
                isMuted,
                hasDraft
            )
        }

        /**
         * Iterative depth-first walk. head is called on entering a node and tail on leaving it,
         * each with its depth from root at 0. No recursion is used, so deep trees cannot overflow
         * the stack. The walk never goes above or beside root. For example, with root holding a
         * (child x) and b, the order is head root, a, x, then tail x, tail a, head b, tail b, tail
         * root.
         */
        fun traverseTree(visitor: NodeVisitor, root: Node) {
            org.jsoup.helper.Validate.notNull(root)
            var node: Node? = root
            var depth = 0
            while (node != null) {
                var current: Node = node
                val parent = current.parent()
                // head runs before the children are looked up, so nodes the visitor adds or
                // removes under current are reflected in the walk.
                visitor.head(current, depth)
                if (parent != null && current.parent() == null) {
                    // the visitor detached the node: continue with the one now at its index
                    current = parent.childNode(current.siblingIndex())
                }
                if (current.childNodeSize() > 0) {
                    node = current.childNode(0)
                    depth++
                    continue
                }
                // Climbs out of finished subtrees, calling tail on each last child as it goes. The
                // depth > 0 guard stops the climb at root, so root's own siblings are never
                // visited.
                while (current.nextSibling() == null && depth > 0) {
                    visitor.tail(current, depth)
                    current = current.parent()!!
                    depth--
                }
                // tail for the node that has a next sibling, or for root when the climb reached
                // it. Reaching root ends the walk.
                visitor.tail(current, depth)
                if (current === root) {
                    break
                }
                // Continues with the next sibling at the same depth.
                node = current.nextSibling()
            }
        }
    }

    abstract override fun decodeShort(): Short

    /**
     * A value of another runtime type makes the cast throw ClassCastException rather than
     * SerializationException.
     */
    override fun decodeFloat(): Float = decodeUntypedValue() as Float

    override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double = decodeDouble()

    override fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Char = decodeChar()

    override fun decodeDouble(): Double = decodeUntypedValue() as Double

    /**
     * Default for every untyped read. Unless a subclass overrides it, each method routed here
     * throws, naming the concrete class.
     */
    open fun decodeUntypedValue(): Any =
        throw SerializationException("${this::class} can't retrieve untyped values")

    override fun endStructure(descriptor: SerialDescriptor) {
    }

    /**
     * One object serves as both the value decoder and the structure decoder. Nested structures
     * share its state, and endStructure has nothing to undo.
     */
    override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder = this

    override fun decodeBoolean(): Boolean = decodeUntypedValue() as Boolean

    override fun decodeChar(): Char = decodeUntypedValue() as Char

    /**
     * previousValue is ignored, so each element is decoded fresh rather than merged into an
     * earlier value.
     */
    override fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T?
    ): T = decodeSerializableValue(deserializer)

    /**
     * The untyped value must already be the enum's ordinal index as an Int, not its name.
     */
    override fun decodeEnum(enumDescriptor: SerialDescriptor): Int = decodeUntypedValue() as Int

    override fun <T> decodeSerializableValue(deserializer: DeserializationStrategy<T>): T =
        deserializer.deserialize(this)

    override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float = decodeFloat()

    abstract override fun decodeInt(): Int

    override fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte = decodeByte()

    override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int = decodeInt()

    override fun decodeString(): String = decodeUntypedValue() as String

    abstract override fun decodeLong(): Long

    override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean = decodeBoolean()

    override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String = decodeString()

    /**
     * Reports every value as present. With this default, decodeNullableSerializableElement never
     * returns null on its own.
     */
    override fun decodeNotNullMark(): Boolean = true

    override fun decodeInlineElement(descriptor: SerialDescriptor, index: Int): Decoder =
        decodeInline(descriptor.getElementDescriptor(index))

    override fun <T : Any> decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T?>,
        previousValue: T?
    ): T? {
        // Returns null only when the deserializer's descriptor is not nullable and
        // decodeNotNullMark reports false. With the default mark of true, both branches end in
        // decodeSerializableValue.
        return if (!deserializer.descriptor.isNullable && !decodeNotNullMark()) {
            null
        } else {
            decodeSerializableValue(deserializer)
        }
    }

    /**
     * Inline values are read through this same decoder, so an inline class is decoded as its
     * underlying primitive.
     */
    override fun decodeInline(descriptor: SerialDescriptor): Decoder = this

    override fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short = decodeShort()

    abstract override fun decodeByte(): Byte

    override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long = decodeLong()
}
