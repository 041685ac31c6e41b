package app.chat.ui

import android.net.Uri
import android.view.View
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import app.navigation.CameraRoute
import app.theme.Dimens
import com.bumptech.glide.d_2
import conversation.ChatEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import uploads.PendingUpload
import ws.loops.app.viewModel.chat.ChatViewModel
import ws.loops.common.model.Message

/*
 * The chat screen's effects and handlers, as ChatScreen calls them: each reads the screen's states and calls the view
 * model.
 */

/** Scrolls to the highlighted message once it is loaded, once per index. */
suspend fun scrollToHighlightedMessage(
    messages: List<*>,
    index: Int?,
    listState: LazyListState,
    onClick: () -> Unit,
    visible: Boolean,
    thresholdPx: Float,
    lastScrolledIndex: MutableState<Int?>,
) {
    if (index == null || index == lastScrolledIndex.value || index !in messages.indices) return
    listState.animateScrollToItem(index)
    lastScrolledIndex.value = index
}

/** The scroll-down button shows while the list is away from its bottom and the sheet is closed. */
fun updateIndicatorVisibility(isExpanded: Boolean, heightPx: Int, isVisible: Boolean, shown: MutableState<Boolean>) {
    shown.value = isVisible && !isExpanded
}

@Suppress("UNUSED_PARAMETER")
@Composable
fun AnimatedVisibilityScope.ScrollIndicatorContent(
    backgroundColor: Color,
    contentColor: Color,
    heightPx: Int,
    enter: EnterTransition,
    exit: ExitTransition,
    onClick: () -> Unit,
) {
    Text("↓", Modifier.background(backgroundColor, CircleShape).clickable(onClick = onClick).padding(Dimens.SpacingSmall), color = contentColor)
}

/** The emoji panel closes while the sheet is open. */
@Suppress("UNUSED_PARAMETER")
fun syncSheetWithInput(model: ChatViewModel, isSheetExpanded: State<Boolean>, isSheetLocked: State<Boolean>, isRecordingVoice: State<Boolean>) {
    if (isSheetExpanded.value && !isRecordingVoice.value) model.setEmojiPickerVisible(false)
}

/** Follows the list's layout: its visible rows (the view model saves the position from the list state). */
@Suppress("UNUSED_PARAMETER")
suspend fun trackListLayout(
    listState: LazyListState,
    model: ChatViewModel,
    uploads: State<Map<String, PendingUpload>>,
    visibleItemCount: MutableIntState,
    firstItemOffset: MutableIntState,
    listSize: MutableState<IntSize>,
    headerHeight: MutableIntState,
    isListReady: MutableState<Boolean>,
) {
    model.listState = listState
    snapshotFlow { listState.layoutInfo }.collect { info ->
        visibleItemCount.intValue = info.visibleItemsInfo.size
        firstItemOffset.intValue = listState.firstVisibleItemScrollOffset
        listSize.value = info.viewportSize
        isListReady.value = true
    }
}

/** The tabs may be swiped (1) unless the input is being edited or searched or the sheet is open (0). */
@OptIn(ExperimentalMaterialApi::class)
fun reportHorizontalScroll(
    onHorizontalScrollUpdate: (Int) -> Unit,
    scaffoldState: BottomSheetScaffoldState,
    isEditing: State<Boolean>,
    isSearchOpen: State<Boolean>,
) {
    onHorizontalScrollUpdate(if (isEditing.value || isSearchOpen.value || scaffoldState.bottomSheetState.isExpanded) 0 else 1)
}

/** Runs the view model's one-off events. */
@Suppress("UNUSED_PARAMETER")
suspend fun collectUiEvents(
    uiEvents: Flow<ChatEvent>,
    mediaLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, List<Uri>>,
    attachmentLauncher: ManagedActivityResultLauncher<Array<String>, List<Uri>>,
    focusManager: FocusManager,
    onTodoClick: (Any?, Any?) -> Unit,
    onHorizontalScrollUpdate: (Int) -> Unit,
    model: ChatViewModel,
    isUploadsSheetVisible: MutableState<Boolean>,
    view: View,
    pendingMessageId: MutableState<String?>,
    highlightedIndex: MutableState<Int?>,
) {
    uiEvents.collect { event ->
        when (event) {
            is ChatEvent.ScrollTo -> highlightedIndex.value = event.index
            is ChatEvent.OpenTask -> onTodoClick(event.taskId, event.listId)
            is ChatEvent.RecordingStateChanged -> Unit
            ChatEvent.FocusInput -> view.requestFocus()
            ChatEvent.HideKeyboard -> focusManager.clearFocus()
            ChatEvent.CloseMenus -> isUploadsSheetVisible.value = false
            // as ChatViewDismissAction (the compiled form of the chat's camera button) does: the keyboard hides, then
            // the camera opens with its video tab and the back lens
            ChatEvent.OpenCamera -> {
                focusManager.clearFocus()
                model.navigator.navigate(CameraRoute.createRoute(true, true))
            }
            ChatEvent.OpenFilePicker -> attachmentLauncher.launch(arrayOf("*/*"))
            ChatEvent.OpenMediaPicker -> mediaLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo))
        }
    }
}

/** Nothing plays unless a video is playing. */
@Suppress("UNUSED_PARAMETER")
fun syncPlayback(player: ExoPlayer, model: ChatViewModel, playingIndex: State<Int?>, messages: State<List<Message>>, playbackQueue: State<List<Int>>) {
    if (playingIndex.value == null) player.pause()
}

/** The player pauses while the screen is paused. */
@Suppress("UNUSED_PARAMETER")
fun DisposableEffectScope.bindPlayerToLifecycle(player: ExoPlayer, lifecycleOwner: LifecycleOwner, latestPlayingIndex: State<Int?>): DisposableEffectResult {
    val observer = LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_PAUSE) player.pause() }
    lifecycleOwner.lifecycle.addObserver(observer)
    return onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
}

/** The sheet opens on one's files being sent and closes when none is left. */
@OptIn(ExperimentalMaterialApi::class)
suspend fun showUploadsSheet(uploads: State<Map<String, PendingUpload>>, scaffoldState: BottomSheetScaffoldState, isUploadsSheetVisible: MutableState<Boolean>) {
    isUploadsSheetVisible.value = uploads.value.isNotEmpty()
    if (uploads.value.isNotEmpty()) scaffoldState.bottomSheetState.expand() else scaffoldState.bottomSheetState.collapse()
}

/** Scrolls to the view model's target and highlights it. */
@Suppress("UNUSED_PARAMETER")
suspend fun scrollToTarget(
    firstVisibleIndex: State<Int>,
    scrollTarget: State<Int?>,
    listState: LazyListState,
    model: ChatViewModel,
    anchorIndex: MutableIntState,
    anchorOffset: MutableIntState,
    highlightFrom: MutableIntState,
    highlightTo: MutableIntState,
    highlightVersion: MutableIntState,
    isScrolledToBottom: State<Boolean>,
) {
    val target = scrollTarget.value ?: return
    anchorIndex.intValue = firstVisibleIndex.value
    anchorOffset.intValue = listState.firstVisibleItemScrollOffset
    listState.scrollToItem(target)
    highlightFrom.intValue = target
    highlightTo.intValue = target
    highlightVersion.intValue++
    model.scrollTarget.value = null
}

/** The chat counts as in the foreground (its messages read) while its page is the one shown. */
@Suppress("UNUSED_PARAMETER")
fun updateInputState(enabled: Boolean, model: ChatViewModel, isEditing: State<Boolean>, overlayOpen: State<Boolean>, isSearchOpen: State<Boolean>) {
    model.setChatInForeground(enabled)
}

/** Back closes the innermost open state: search, the input panel, the uploads sheet, an edit, a recording, the selection. */
@Suppress("UNUSED_PARAMETER")
fun handleBack(
    view: View,
    model: ChatViewModel,
    isSearchOpen: State<Boolean>,
    overlayOpen: State<Boolean>,
    isEditing: State<Boolean>,
    showSheetOptions: MutableState<Boolean>,
    isUploadsSheetVisible: MutableState<Boolean>,
    isMessageMenuOpen: State<Boolean>,
) {
    when {
        isSearchOpen.value -> model.isSearchOpen.value = false
        overlayOpen.value -> d_2.f0(view.context).overlayVisible.value = false
        isUploadsSheetVisible.value -> isUploadsSheetVisible.value = false
        isEditing.value -> model.cancelEdit()
        model.isRecording.value -> model.cancelRecording(false)
        else -> model.clearSelection()
    }
}

/** An emoji picked in the input panel goes into the text at the cursor. */
@Suppress("UNUSED_PARAMETER")
fun onPanelItemSelected(scope: CoroutineScope, view: View, model: ChatViewModel, overlayOpen: State<Boolean>, item: String) {
    model.onEmojiSelected(item)
}

@Suppress("UNUSED_PARAMETER")
fun closeInputPanel(scope: CoroutineScope, view: View, model: ChatViewModel, overlayOpen: State<Boolean>) {
    model.setEmojiPickerVisible(false)
    d_2.f0(view.context).overlayVisible.value = false
}
