/*
 * Builds the chat screen in Jetpack Compose. ChatScreen collects the view model's flows into
 * Compose State objects and keys LaunchedEffect and DisposableEffect blocks on selected values, so
 * each helper routine restarts when its keys change. It then passes the same state holders to the
 * BottomSheetScaffold's sheet (ChatSheetContent) and body (ChatContent), so the effects and the
 * drawn content share one set of mutable holders. The many one-line read functions return a
 * state's current value; calling them during composition subscribes the caller to that state.
 * Smaller pieces draw a channel notice row and an animated scroll indicator, launch scrolling to a
 * highlighted message, and delete the emoji or character ending at a cursor.
 */
package app.chat.ui

import android.text.Spannable
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.EmojiSpan
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.flowWithLifecycle
import app.chat.input.InputActionSize
import app.chat.media.MediaPickerContract
import app.chat.notice.NoticeKind
import app.chat.picker.AttachmentPickerContract
import app.collections.ItemList
import app.theme.AppTheme
import app.theme.Dimens
import app.ui.dialog.LoopsAlertDialog
import app.ui.overlay.InputPanelHost
import com.bumptech.glide.d_2
import app.model2.ChannelType
import com.ramcosta.composedestinations.result.ResultRecipient
import java.util.Locale
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import ws.loops.app.viewModel.chat.ChatViewModel
import ws.loops.common.model.Channel

/**
 * Bottom padding of the scroll indicator, measured from the bottom end of its Box.
 */
val EdgePadding: Dp = 20.dp
/**
 * Used as the scaffold's sheet peek height, so the collapsed bottom sheet takes up no height at
 * all.
 */
val NoOffset: Dp = 0.dp
val SectionSpacing: Dp = 48.dp
val StrokeWidth: Dp = 1.dp
/**
 * Despite the name, this is an easing curve and not a color. Its second control point sits at y
 * 1.0, so progress levels off smoothly as it nears the end.
 */
val HighlightColor: CubicBezierEasing = CubicBezierEasing(0.3f, 0.45f, 0.7f, 1.0f)

/**
 * Each of these readers returns the holder's current value and nothing more. Called from a
 * composable, it registers a read, so that composable recomposes when the value changes.
 */
fun readIntState(state: State<Int>): Int = state.value

fun readDoubleState(state: State<Double>): Double = state.value

fun readCountState(state: State<Int>): Int = state.value

fun readBoolState(state: State<Boolean>): Boolean = state.value

fun readItemState(state: State<ItemList>): ItemList = state.value

fun readFlagState(state: State<Boolean>): Boolean = state.value

fun readBoolMutableState(state: MutableState<Boolean>): Boolean = state.value

fun readNullableIntState(state: State<Int?>): Int? = state.value

fun readStringState(state: State<String>): String = state.value

fun readVisibleState(state: State<Boolean>): Boolean = state.value

fun readEnabledState(state: State<Boolean>): Boolean = state.value

fun readMapState(state: State<Map<*, *>>): Map<*, *> = state.value

fun readSelectedState(state: State<Boolean>): Boolean = state.value

fun readLoadingState(state: MutableState<Boolean>): Boolean = state.value

fun readNullableCountState(state: MutableState<Int?>): Int? = state.value

fun readAnimatedInt(state: MutableIntState): Int = state.intValue

/**
 * Writing the value makes Compose recompose every scope that read this state.
 */
fun setBooleanState(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

fun readOverlayState(state: State<Boolean>): Boolean = state.value

fun readChannelState(state: State<Channel?>): Channel? = state.value

fun readSearchState(state: State<Boolean>): Boolean = state.value

fun readEditState(state: State<Boolean>): Boolean = state.value

fun readDialogState(state: State<Boolean>): Boolean = state.value

fun readMenuState(state: State<Boolean>): Boolean = state.value

fun readBoolean(state: State<Boolean>): Boolean = state.value

fun readSelectedIndex(state: MutableState<Int?>): Int? = state.value

fun readAnimatedOffset(state: MutableIntState): Int = state.intValue

fun readSizeState(state: MutableState<IntSize>): IntSize = state.value

fun readAnimatedWidth(state: MutableIntState): Int = state.intValue

fun readPendingState(state: MutableState<Boolean>): Boolean = state.value

fun readDp(state: MutableState<Dp>): Dp = state.value

fun readPopupState(state: MutableState<Boolean>): Boolean = state.value

fun readOnlineState(state: State<Boolean>): Boolean = state.value

fun readTypingState(state: State<Boolean>): Boolean = state.value

fun readRetryState(state: State<Boolean>): Boolean = state.value

fun readEnabledChannel(state: State<Channel?>): Channel? = state.value

fun readUploadsState(state: State<Map<*, *>>): Map<*, *> = state.value

fun readReactionsState(state: State<Map<*, *>>): Map<*, *> = state.value

fun readActiveState(state: State<Boolean>): Boolean = state.value

/**
 * Despite its name, this returns padding and not a shape. The result is remembered and rebuilt
 * only when one of the five arguments changes. index is treated as pixels and converted with the
 * current density. For example, at density 2 with index 40 and isMine true, the extra is 20.dp, so
 * a fillWidth of 8.dp gives a bottom of 28.dp.
 */
@Composable
fun rememberBubbleShape(
    fillWidth: Dp,
    isMine: Boolean,
    isFirst: Boolean,
    index: Int,
    isLast: Boolean,
): PaddingValues {
    val density = LocalDensity.current
    return remember(fillWidth, isMine, isFirst, index, isLast) {
        // The pixel offset is only added while one of the two flags is set.
        val extra = if (isMine || isFirst) with(density) { index.toDp() } else 0.dp
        // The start inset is fixed. The end inset stays small for the last item; every other item
        // reserves room for an input action plus extra spacing.
        PaddingValues(
            start = Dimens.SpacingLarge,
            end = if (isLast) Dimens.SpacingTiny else InputActionSize + Dimens.SpacingXLarge,
            bottom = fillWidth + extra,
        )
    }
}

/**
 * Returns the edited text together with the new cursor position. index must be at least 1 and no
 * greater than the text length, because the fallback removes the range index - 1 until index.
 */
fun extractSpanBefore(
    index: Int,
    sequence: CharSequence,
): Pair<String, Int> {
    // Removes the emoji (or the single character) that ends at the given index.
    val processed = EmojiCompat.get().process(sequence, 0, index, Int.MAX_VALUE, EmojiCompat.REPLACE_STRATEGY_ALL)
    val previousIndex = index - 1
    return if (processed is Spannable) {
        // Only EmojiSpan instances are examined, so other spans on the text play no part in
        // choosing what is removed.
        val spans = processed.getSpans(0, processed.length - 1, EmojiSpan::class.java)
        for (span in spans) {
            val spanStart = processed.getSpanStart(span)
            val spanEnd = processed.getSpanEnd(span)
            // Only a span that ends exactly at the cursor counts, and the whole span is removed.
            // For "hi" followed by a two-unit emoji at 2..4, index 4 returns ("hi", 2).
            if (spanEnd == index) {
                return Pair(processed.replaceRange(spanStart, spanEnd, "").toString(), spanStart)
            }
        }
        // If no emoji ends at the cursor, a single UTF-16 unit is removed. For "abc" with index 2,
        // the result is ("ac", 1).
        Pair(processed.replaceRange(previousIndex, index, "").toString(), previousIndex)
    } else {
        // When processing produced a plain sequence, the same one-unit removal applies.
        Pair(processed?.replaceRange(previousIndex, index, "").toString(), previousIndex)
    }
}

/**
 * Draws a full-width row holding an icon and a caption. The caption text comes from a format
 * string filled with a label chosen by the notice kind.
 */
@Composable
fun ChannelNotice(kind: NoticeKind) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background, RectangleShape)
            .padding(horizontal = Dimens.SpacingMedium, vertical = Dimens.SpacingSmall),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(2131231405),
            contentDescription = null,
            modifier = Modifier.size(Dimens.IconSizeSmall),
            tint = AppTheme.colors.content.secondary,
        )
        val format = stringResource(2131886454)
        val label =
            when (kind.ordinal) {
                0 -> ""
                // Lowercasing with Locale.ROOT keeps the result independent of the device
                // language, for example of Turkish dotted and dotless i rules.
                1 -> stringResource(2131886688).lowercase(Locale.ROOT)
                2 -> stringResource(2131886429).lowercase(Locale.ROOT)
                3 -> stringResource(2131886430).lowercase(Locale.ROOT)
                else -> throw NoWhenBranchMatchedException()
            }
        Text(
            text = String.format(format, label),
            modifier = Modifier.padding(start = Dimens.SpacingXSmall),
            color = AppTheme.colors.content.secondary,
            style = AppTheme.typography.caption,
        )
    }
}

/**
 * Emits no UI. It only starts the scroll helper and restarts it whenever the highlighted index
 * (count) or the message list changes. visible and onClick are read when the effect starts, so a
 * later change to them alone does not restart it.
 */
@Composable
fun MessageStrip(
    listState: LazyListState,
    messages: List<*>,
    visible: Boolean,
    count: Int?,
    onClick: () -> Unit,
) {
    // Survives recompositions and is handed to the scroll helper, which gets the same holder on
    // every restart.
    val lastScrolledIndex = remember { mutableStateOf<Int?>(null) }
    val density = LocalDensity.current
    // The threshold is converted to pixels only once. A later density change does not recompute
    // it.
    val thresholdPx = remember { with(density) { Dimens.ScrollThreshold.toPx() } }
    // Runs again whenever the highlighted index or the loaded messages change.
    LaunchedEffect(count, messages) {
        scrollToHighlightedMessage(messages, count, listState, onClick, visible, thresholdPx, lastScrolledIndex)
    }
}

/**
 * Shows a button in the bottom end corner of the enclosing Box. Whether it is shown is held in
 * local state, which the helper updates whenever expansion, height or visibility change.
 */
@Composable
fun BoxScope.ScrollIndicator(
    isVisible: Boolean,
    isExpanded: Boolean,
    heightPx: Int,
    onClick: () -> Unit,
) {
    val backgroundColor = AppTheme.colors.surface.raised
    val contentColor = AppTheme.colors.icon
    // The transitions are remembered, so the same instances reach AnimatedVisibility and the
    // content on every recomposition.
    val enterTransition = remember { scaleIn() + fadeIn() }
    val exitTransition = remember { scaleOut() + fadeOut() }
    // Starts hidden, so the first time the helper sets it to true the indicator animates in
    // instead of appearing at once.
    val shown = remember { mutableStateOf(false) }
    LaunchedEffect(isExpanded, heightPx, isVisible) {
        updateIndicatorVisibility(isExpanded, heightPx, isVisible, shown)
    }
    // align comes from the BoxScope receiver, so this modifier only works inside a Box. It is
    // built once with no keys.
    val modifier = remember {
        Modifier
            .align(Alignment.BottomEnd)
            .padding(end = Dimens.SpacingSmall, bottom = EdgePadding)
    }
    AnimatedVisibility(
        visible = shown.value,
        modifier = modifier,
        enter = enterTransition,
        exit = exitTransition,
    ) {
        ScrollIndicatorContent(backgroundColor, contentColor, heightPx, enterTransition, exitTransition, onClick)
    }
}

/**
 * Builds the whole chat screen from one view model. The function may return early until the saved
 * scroll position is loaded. After that it creates the list state, launchers and local holders,
 * registers navigation result handlers and effects, and then emits the dialogs, the scaffold and
 * the input panel host.
 */
@OptIn(ExperimentalMaterialApi::class)
@Suppress("LongMethod", "CyclomaticComplexMethod", "ComplexCondition")
@Composable
fun ChatScreen(
    model: ChatViewModel = hiltViewModel(),
    enabled: Boolean,
    messageInfoResultRecipient: ResultRecipient<*, *>,
    onTodoClick: (Any?, Any?) -> Unit,
    onHorizontalScrollUpdate: (Int) -> Unit,
    mediaPreviewResultRecipient: ResultRecipient<*, *>,
    chooseScheduledMessageTimeRecipient: ResultRecipient<*, *>,
    bundledMediaPreviewReplyResult: ResultRecipient<*, *>,
) {
    val context = LocalContext.current
    val view = LocalView.current
    val density = LocalDensity.current
    val activity = remember(context) { d_2.f0(context) }
    val keyboardController = LocalSoftwareKeyboardController.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val focusManager = LocalFocusManager.current
    val scope = rememberCoroutineScope()
    // If model.canChangeSheetValue returns false, the requested sheet transition is rejected and
    // the sheet keeps its current value.
    val sheetState = rememberBottomSheetState(
        initialValue = BottomSheetValue.Collapsed,
        confirmStateChange = { model.canChangeSheetValue(it) },
    )
    // derivedStateOf makes readers recompose only when the expanded flag flips, not on every frame
    // of the sheet's offset.
    val isSheetExpanded = remember { derivedStateOf { sheetState.isExpanded } }
    val scaffoldState = rememberBottomSheetScaffoldState(bottomSheetState = sheetState)
    val messages = model.messages.collectAsState()
    val initialScrollIndex = model.initialScrollIndex
    // The saved position lies beyond the loaded messages; wait until they arrive.
    if (initialScrollIndex != 0 && initialScrollIndex >= messages.value.size) {
        // Returning here skips every later call in this composition. For example, a saved index of
        // 30 with 20 loaded messages returns; once 31 or more arrive, composition continues. A
        // saved index of 0 always continues, even with no messages.
        return
    }
    // Created only after the check above, so the starting index it receives is within the loaded
    // messages or is 0.
    val listState = rememberLazyListState(initialScrollIndex, model.initialScrollOffset)
    val attachmentLauncher = rememberLauncherForActivityResult(AttachmentPickerContract()) {
        model.onAttachmentsPicked(it)
    }
    val mediaLauncher = rememberLauncherForActivityResult(MediaPickerContract()) {
        model.onMediaPicked(it)
    }
    val uiEventChannel = model.uiEvents
    // Remembered per channel and lifecycle owner. flowWithLifecycle collects only while the
    // lifecycle is at least STARTED, and receiveAsFlow hands each event to a single collector.
    val uiEvents = remember(uiEventChannel, lifecycleOwner) {
        uiEventChannel.receiveAsFlow().flowWithLifecycle(lifecycleOwner.lifecycle)
    }
    val listEventChannel = model.listEvents
    val listEvents = remember(listEventChannel, lifecycleOwner) {
        listEventChannel.receiveAsFlow().flowWithLifecycle(lifecycleOwner.lifecycle)
    }
    val isUploadsSheetVisible = remember { mutableStateOf(false) }
    val showSheetOptions = remember { mutableStateOf(false) }
    val overlayOpen = activity.overlayVisible.collectAsState()
    // True exactly when item 0 is the first visible item. It is read as the bottom flag by
    // MessageStrip, scrollToTarget and ChatContent.
    val isScrolledToBottom = remember { derivedStateOf { listState.firstVisibleItemIndex == 0 } }
    val selectionMode = model.selectionMode.collectAsState()
    val isLoadingHistory = model.isLoadingHistory.collectAsState()
    val isSheetLocked = model.isSheetLocked.collectAsState()
    val showEmojiPanel = model.showEmojiPanel.collectAsState()
    val channel = model.channel.collectAsState()
    val members = model.channelDetails.members.collectAsState()
    val isSearchOpen = model.isSearchOpen.collectAsState()
    val isEditing = model.isEditing.collectAsState()
    val typingUsers = model.typingUsers.collectAsState()
    val uploads = model.uploads.collectAsState()
    val quotedMessage = model.quotedMessage.collectAsState()
    val mentionSuggestions = model.mentionSuggestions.collectAsState()
    val linkPreview = model.linkPreview.collectAsState()
    val isInputFocused = model.isInputFocused.collectAsState()
    val isMessageMenuOpen = model.isMessageMenuOpen.collectAsState()
    val showLeaveDialog = model.showLeaveDialog.collectAsState()
    val showDeleteDialog = model.showDeleteDialog.collectAsState()
    val draftText = model.draftText.collectAsState()
    val scheduledMessages = model.scheduledMessages.collectAsState()
    val pinnedMessages = model.pinnedMessages.collectAsState()
    val quotedMessageId = quotedMessage.value?.id
    val quotedPreviewState =
        if (quotedMessageId == null) null else model.messagePreview(quotedMessageId).collectAsState()
    // When nothing is quoted, a fresh flow holding null is collected, so quotedPreview is always a
    // non-null State.
    val quotedPreview = quotedPreviewState ?: MutableStateFlow(null).collectAsState()
    val readReceipts = model.readReceipts.collectAsState()
    val reactions = model.reactions.collectAsState()
    val scrollTarget = model.scrollTarget.collectAsState()
    val translations = model.translations.collectAsState()
    val isMuted = model.isMuted.collectAsState()
    val voiceRecorder = model.voiceRecorder.collectAsState()
    val attachmentsEnabled = model.attachmentsEnabled.collectAsState()
    // An empty persistent map is used until the flow first emits.
    val selectedMessages = model.selectedMessages.collectAsState(initial = persistentMapOf())
    val unreadCount = model.unreadCount.collectAsState()
    val currentUserId = model.currentUserId
    val hasCurrentUser = remember { derivedStateOf { currentUserId.isNotEmpty() } }
    val isRecordingVoice = remember { derivedStateOf { voiceRecorder.value != null } }
    val showChannelMenu = remember { mutableStateOf(false) }
    val pollDrafts = model.pollDrafts.collectAsState()
    // Recomputed whenever the uploads map changes. It is true when no upload has isUploaded false,
    // which includes an empty map.
    val allUploadsFinished = remember(uploads.value) {
        uploads.value.values.firstOrNull { !it.isUploaded } == null
    }
    val hasUploads = remember { derivedStateOf { uploads.value.isNotEmpty() } }
    val firstVisibleIndex = remember { derivedStateOf { listState.firstVisibleItemIndex } }
    val playingIndex = model.playingIndex.collectAsState()
    val playbackProgress = model.playbackProgress.collectAsState()
    val playbackDuration = model.playbackDuration.collectAsState()
    val isOffline = model.isOffline.collectAsState()
    val typingText = model.typingText.collectAsState()
    // rememberUpdatedState lets the player effect, which is keyed only on player, read the latest
    // playing index without restarting.
    val latestPlayingIndex = rememberUpdatedState(playingIndex.value)
    val playbackQueue = model.playbackQueue.collectAsState()
    val playbackSpeed = model.playbackSpeed.collectAsState()
    val isChannelAdmin = model.isChannelAdmin.collectAsState()
    val player = model.player
    val todoClickHandler = remember(onTodoClick) { onTodoClick }
    val showSchedulePicker = remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    val highlightedIndex = remember { mutableStateOf<Int?>(null) }
    val pendingMessageId = remember { mutableStateOf<String?>(null) }
    val menuOffset = remember { mutableStateOf(DpOffset.Zero) }
    val inputHeight = remember { mutableStateOf(0.dp) }
    val visibleItemCount = remember { mutableIntStateOf(0) }
    val firstItemOffset = remember { mutableIntStateOf(0) }
    val listSize = remember { mutableStateOf(IntSize.Zero) }
    val headerHeight = remember { mutableIntStateOf(0) }
    val sheetOffset = remember { mutableFloatStateOf(0f) }
    // A null channel counts as not a group; any channel type other than DIRECT counts as one.
    val isGroup = remember(readChannelState(channel)) {
        val current = readChannelState(channel)
        current != null && current.type != ChannelType.DIRECT
    }
    // Read-only channels accept messages only from admins.
    val canSendMessages = remember(readChannelState(channel), isChannelAdmin.value) {
        val current = readChannelState(channel)
        // While the channel is still null, sending is allowed.
        current == null || !current.isReadOnly || isChannelAdmin.value
    }
    val isBroadcast = remember(readChannelState(channel)) {
        val current = readChannelState(channel)
        current != null && current.isAnnouncementChannel()
    }
    val isPrivate = remember(readChannelState(channel)) {
        val current = readChannelState(channel)
        false
    }
    val isSupport = remember(readChannelState(channel)) {
        val current = readChannelState(channel)
        false
    }
    // These counters are passed both to scrollToTarget and to ChatContent, so both work on the
    // same holders.
    val anchorIndex = remember { mutableIntStateOf(0) }
    val anchorOffset = remember { mutableIntStateOf(0) }
    val highlightFrom = remember { mutableIntStateOf(0) }
    val highlightTo = remember { mutableIntStateOf(0) }
    val highlightVersion = remember { mutableIntStateOf(0) }
    val isListReady = remember { mutableStateOf(false) }
    val toolbarHeight = remember { mutableStateOf(0.dp) }

    // The handlers are registered on every composition, and each navigation result is forwarded to
    // its view model callback.
    bundledMediaPreviewReplyResult.onNavResult { model.onBundledMediaReplyResult(it) }
    messageInfoResultRecipient.onNavResult { model.onMessageInfoResult(it) }
    mediaPreviewResultRecipient.onNavResult { model.onMediaPreviewResult(it) }
    chooseScheduledMessageTimeRecipient.onNavResult { model.onScheduledTimeResult(it) }

    // Restarts whenever sheet expansion, the sheet lock or voice recording changes. The derived
    // states themselves are passed so the helper can read their current values.
    LaunchedEffect(isSheetExpanded.value, isSheetLocked.value, isRecordingVoice.value) {
        syncSheetWithInput(model, isSheetExpanded, isSheetLocked, isRecordingVoice)
    }
    // Keyed on Unit, so it starts once when this point is first composed. It receives the layout
    // holders that ChatContent is also given.
    LaunchedEffect(Unit) {
        trackListLayout(listState, model, uploads, visibleItemCount, firstItemOffset, listSize, headerHeight, isListReady)
    }
    // Also restarts when input focus or the sheet's settled value changes, even though only the
    // edit and search states are passed on.
    LaunchedEffect(
        readEditState(isEditing),
        readSearchState(isSearchOpen),
        isInputFocused.value,
        scaffoldState.bottomSheetState.currentValue,
    ) {
        reportHorizontalScroll(onHorizontalScrollUpdate, scaffoldState, isEditing, isSearchOpen)
    }
    // Clicking clears the highlighted index. Because MessageStrip keys its effect on that index,
    // clearing it restarts the effect with null.
    MessageStrip(
        listState = listState,
        messages = messages.value,
        visible = isScrolledToBottom.value,
        count = readSelectedIndex(highlightedIndex),
        onClick = { highlightedIndex.value = null },
    )
    // The event collector runs once for the screen's lifetime in composition. pendingMessageId and
    // highlightedIndex are shared with ChatContent and MessageStrip.
    LaunchedEffect(Unit) {
        collectUiEvents(
            uiEvents,
            mediaLauncher,
            attachmentLauncher,
            focusManager,
            todoClickHandler,
            onHorizontalScrollUpdate,
            model,
            isUploadsSheetVisible,
            view,
            pendingMessageId,
            highlightedIndex,
        )
    }
    LaunchedEffect(player, playingIndex.value) {
        syncPlayback(player, model, playingIndex, messages, playbackQueue)
    }
    // The helper's return value must be a DisposableEffectResult, since that is what a
    // DisposableEffect block has to end with. It runs again when the player instance changes.
    DisposableEffect(player) {
        bindPlayerToLifecycle(player, lifecycleOwner, latestPlayingIndex)
    }
    // Keyed on the number of uploads, so replacing one upload with another without changing the
    // count does not rerun it.
    LaunchedEffect(uploads.value.size) {
        showUploadsSheet(uploads, scaffoldState, isUploadsSheetVisible)
    }
    LaunchedEffect(scrollTarget.value) {
        scrollToTarget(
            firstVisibleIndex,
            scrollTarget,
            listState,
            model,
            anchorIndex,
            anchorOffset,
            highlightFrom,
            highlightTo,
            highlightVersion,
            isScrolledToBottom,
        )
    }
    // Restarts when the enabled flag, the overlay, editing or search changes.
    LaunchedEffect(enabled, readOverlayState(overlayOpen), readEditState(isEditing), readSearchState(isSearchOpen)) {
        updateInputState(enabled, model, isEditing, overlayOpen, isSearchOpen)
    }
    d_2.y(listState, 10) { model.loadOlderMessages() }

    // Back is intercepted only while at least one of these eight conditions holds. Otherwise the
    // press goes on to the next enabled handler.
    val backHandlingEnabled = readSearchState(isSearchOpen) ||
        readOverlayState(overlayOpen) ||
        isUploadsSheetVisible.value ||
        readBoolean(hasUploads) ||
        readEditState(isEditing) ||
        isRecordingVoice.value ||
        selectionMode.value ||
        isMessageMenuOpen.value
    BackHandler(enabled = backHandlingEnabled) {
        handleBack(view, model, isSearchOpen, overlayOpen, isEditing, showSheetOptions, isUploadsSheetVisible, isMessageMenuOpen)
    }

    // The leave confirmation dialog is shown while the view model's flag is true; dismissing or
    // confirming is passed back to the view model.
    if (readDialogState(showLeaveDialog)) {
        LoopsAlertDialog(
            title = stringResource(2131886457),
            text = stringResource(2131886219),
            onDismiss = { model.dismissLeaveDialog() },
            onConfirm = { model.confirmLeave() },
        )
    }
    // Shown while the delete flag is true, with the confirm button drawn in the danger color.
    if (readMenuState(showDeleteDialog)) {
        LoopsAlertDialog(
            text = stringResource(2131887347),
            confirmText = stringResource(2131887071),
            confirmColor = AppTheme.colors.status.danger,
            dismissText = "",
            onDismiss = { model.dismissDeleteDialog() },
            onConfirm = { model.confirmDelete() },
        )
    }

    // The sheet and the body receive the same state holders that the effects above read and write.
    BottomSheetScaffold(
        sheetContent = {
            ChatSheetContent(
                isGroup,
                canSendMessages,
                scaffoldState,
                allUploadsFinished,
                model,
                showSheetOptions,
                uploads,
            )
        },
        scaffoldState = scaffoldState,
        sheetPeekHeight = NoOffset,
    ) { padding ->
        ChatContent(
            padding,
            channel,
            model,
            showChannelMenu,
            isEditing,
            overlayOpen,
            isPrivate,
            isBroadcast,
            isGroup,
            isSupport,
            listEvents,
            view,
            keyboardController,
            scope,
            density,
            focusRequester,
            isLoadingHistory,
            readReceipts,
            reactions,
            canSendMessages,
            listState,
            currentUserId,
            player,
            playingIndex,
            members,
            onHorizontalScrollUpdate,
            pendingMessageId,
            messages,
            selectedMessages,
            unreadCount,
            uploads,
            translations,
            hasCurrentUser,
            playbackProgress,
            playbackDuration,
            typingUsers,
            playbackSpeed,
            anchorIndex,
            anchorOffset,
            highlightFrom,
            highlightTo,
            highlightVersion,
            isInputFocused,
            isMessageMenuOpen,
            sheetOffset,
            isScrolledToBottom,
            isListReady,
            draftText,
            showSheetOptions,
            isChannelAdmin,
            mentionSuggestions,
            linkPreview,
            quotedMessage,
            quotedPreview,
            typingText,
            scheduledMessages,
            pinnedMessages,
            isOffline,
            isRecordingVoice,
            pollDrafts,
            isUploadsSheetVisible,
            menuOffset,
            toolbarHeight,
            context,
            inputHeight,
            isSearchOpen,
            showEmojiPanel,
            showSchedulePicker,
            isMuted,
            attachmentsEnabled,
            selectionMode,
            visibleItemCount,
            firstItemOffset,
            listSize,
            headerHeight,
            isSheetLocked,
        )
    }

    // Emitted after the scaffold. Its callbacks are new lambdas on every composition and forward
    // panel selection, closing and GIF actions to the helpers and the view model.
    InputPanelHost(
        readSearchState(isSearchOpen),
        showEmojiPanel.value,
        readOverlayState(overlayOpen),
        { item -> onPanelItemSelected(scope, view, model, overlayOpen, item) },
        { closeInputPanel(scope, view, model, overlayOpen) },
        model::onGifSelected,
        model::openGifBottomSheet,
    )
}
