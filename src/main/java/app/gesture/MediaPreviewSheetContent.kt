/*
 * Composable content that reads the current selection map and passes it, together with the screen
 * flags, the theme and a menu-click callback, to ComposeUtils.showSelectionMenu. Reading
 * selectedItems.value here makes the content recompose when the selection changes.
 */
package app.gesture

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.channel2.ComposeTheme
import app.ui6.ComposeUtils
import ws.loops.app.viewModel.BundledMediaPreviewViewModel

@Composable
fun n0.A_2.MediaPreviewSheetContent(
    isFullScreen: Boolean,
    isPlayActive: Boolean,
    theme: ComposeTheme,
    isMenuVisible: Boolean,
    viewModel: BundledMediaPreviewViewModel,
    selectedItems: MutableState<Map<*, *>>
) {
    val value = selectedItems.value

    // The adapter is kept across recompositions and rebuilt only when viewModel changes; kind 0
    // routes clicks to the menu-item handling.
    val onMenuItemClick = remember(viewModel) {
        MediaPreviewFunctionAdapter(viewModel, 0)
    }

    ComposeUtils.showSelectionMenu(
        isFullScreen,
        isPlayActive,
        theme,
        value,
        isMenuVisible,
        onMenuItemClick
    )
}
