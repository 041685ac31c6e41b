package app.ui.overlay

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalDensity
import app.chat.input.EmojiPicker
import app.chat.input.SheetMinHeight

/**
 * The host of the panel that replaces the keyboard under the chat's input (the emoji panel): while [showEmojiPanel], the
 * emoji picker fills the bottom of the screen, [SheetMinHeight] high (the chat leaves that room under its input), and
 * an emoji picked in it goes to [onItemSelected]; its close button closes the panel ([onClose]), and so does back while
 * no search runs. Its GIF tab finds no GIFs (the Giphy SDK is not served).
 */
@Composable
fun InputPanelHost(
    isSearchOpen: Boolean,
    showEmojiPanel: Boolean,
    overlayOpen: Boolean,
    onItemSelected: (String) -> Unit,
    onClose: () -> Unit,
    onGifSelected: (String) -> Unit,
    onOpenGifBottomSheetClick: () -> Unit,
) {
    BackHandler(enabled = !isSearchOpen && (showEmojiPanel || overlayOpen)) { onClose() }
    if (!showEmojiPanel) return
    var isSearchFieldFocused by remember { mutableStateOf(false) }
    val searchFocusRequester = remember { FocusRequester() }
    val heightPx = with(LocalDensity.current) { SheetMinHeight.roundToPx() }
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        EmojiPicker(
            searchFocusRequester = searchFocusRequester,
            pickerHeightPx = heightPx,
            isSearchFieldFocused = isSearchFieldFocused,
            isExpanded = false,
            onEmojiSelected = { onItemSelected(it.value) },
            onSearchFieldFocusChange = { isSearchFieldFocused = it },
            onEmojiOrGifsGridScrolled = {},
            onCloseClick = onClose,
            onGifSelected = onGifSelected,
            onOpenGifBottomSheetClick = onOpenGifBottomSheetClick,
        )
    }
}
