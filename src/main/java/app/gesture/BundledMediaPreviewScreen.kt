/*
 * Lays out the bundled media preview: a header, a swipeable media pager, an optional
 * mention-suggestion popup near the text cursor, and an input bar at the bottom. All state comes
 * in as MutableState holders owned by the caller. The pager writes loading status and the input's
 * layout back into those holders, and those values then decide whether and where the popup
 * appears. Header, pager and input-bar actions go to the view model. Each holder is read during
 * composition, so a change to any of them recomposes the parts that read it.
 */
package app.gesture

import android.content.Context
import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.media3.exoplayer.ExoPlayer
import app.chat.messages.SelectedMessageMetadata
import app.dimens.PopupDimens
import app.media.pager.MediaPageOverlay
import app.media.pager.MediaPager
import app.mediapreview.BundledMediaHeader
import app.mediapreview.MentionSuggestions
import app.theme.AppTheme
import app.theme.ThemeTokens
import ws.loops.app.viewModel.BundledMediaPreviewViewModel

@Composable
fun BundledMediaPreviewScreen(
    configuration: Configuration,
    selectedIds: Set<String>,
    viewModel: BundledMediaPreviewViewModel,
    itemsState: MutableState<List<Any>>,
    queryState: MutableState<String>,
    pagerState: app.ui.lazy2.G_2,
    player: ExoPlayer,
    isLoading: MutableState<Boolean>,
    backgroundColor: Color,
    inputFocus: X0.k_2,
    itemStates: MutableState<Map<Any, Any>>,
    currentIndex: MutableState<Int>,
    inputHeight: MutableIntState,
    inputOffset: MutableState<Offset>,
    context: Context,
    showPreview: MutableState<Boolean>,
    loadState: MutableState<Boolean>,
    cursorOffsetY: MutableIntState,
    metadataState: MutableState<Map<Any, SelectedMessageMetadata>>,
    isSending: MutableState<Boolean>,
    isEnabled: MutableState<Boolean>,
    selectedIndex: MutableState<Int>,
) {
    // Keyed on orientation, so the modifier chain is rebuilt only when orientation changes. In
    // landscape the content gets a black backdrop and horizontal padding; in portrait it is left
    // unmodified.
    val contentModifier = remember(configuration.orientation) {
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Modifier
                .background(Color.Black, RectangleShape)
                .padding(horizontal = ThemeTokens.landscapeHorizontalPadding)
        } else {
            Modifier
        }
    }

    Column(modifier = contentModifier) {
        BundledMediaHeader(
            itemsState.value,
            selectedIds,
            queryState.value,
            viewModel::onClose,
        )

        // The popup and the input bar are drawn over the pager inside this Box, and the input bar
        // is aligned to its bottom edge.
        Box(
            modifier = Modifier
                .fillMaxSize(),
        ) {
            MediaPager(
                pagerState = pagerState,
                items = itemsState.value,
                itemStates = itemStates.value,
                player = player,
                currentIndex = currentIndex.value,
                header = null,
                footer = null,
                isLoading = isLoading.value,
                userScrollEnabled = true,
                showIndicators = true,
                onPageSelected = viewModel::onPageSelected,
                onToggleSelection = viewModel::onToggleSelection,
                onLoadingChange = { loading: Boolean -> isLoading.value = loading },
                onItemRemoved = { index: Int -> viewModel.removeItem(itemsState.value[index]) },
                onInputLayout = { height: Int, offset: Offset ->
                    inputHeight.intValue = height
                    inputOffset.value = offset
                },
                selectedIds = selectedIds,
                pageContent = { page: Int -> MediaPageOverlay(context, itemsState.value, page) },
            )

            val popupBackground = AppTheme.colors.surface
            // Rebuilt when the surface colour changes, so theme changes update the popup background.
            val popupModifier = remember(popupBackground) {
                ThemeTokens.popupBaseModifier
                    .padding(horizontal = ThemeTokens.popupOuterPadding)
                    .height(PopupDimens.height)
                    .shadow(elevation = PopupDimens.elevation, shape = ThemeTokens.popupShape)
                    .background(popupBackground, ThemeTokens.popupShape)
                    .padding(horizontal = ThemeTokens.popupInnerPadding)
            }

            // The popup is shown only while showPreview is true and loadState is false. loadState
            // is also passed to the input bar as isKeyboardHidden, so the popup stays hidden while
            // that flag is set.
            if (showPreview.value && !loadState.value) {
                val density = LocalDensity.current
                val screenConfiguration = LocalConfiguration.current
                val insets = WindowInsets.navigationBars.asPaddingValues()
                // Every measurement is converted to pixels with the current density, because the
                // popup offset is in pixels; the top bar (60dp) and bottom bar (56dp) are fixed
                // heights here.
                val topBarHeight = with(density) { 60.dp.roundToPx() }
                val popupHeight = with(density) { PopupDimens.height.roundToPx() }
                val topInset = with(density) { insets.calculateTopPadding().roundToPx() }
                val screenHeight = with(density) { screenConfiguration.screenHeightDp.dp.roundToPx() }
                val bottomInset = with(density) { insets.calculateBottomPadding().roundToPx() }
                val bottomBarHeight = with(density) { 56.dp.roundToPx() }
                val x = inputOffset.value.x.toInt()
                // Bottom edge used for the overflow test. Example at a density of 2.625 (top bar
                // 158 px, bottom bar 147 px): cursor 40, input y 1500 and bottom inset 48 give 40
                // + 1500 + 48 + 147 = 1735.
                val popupBottom = cursorOffsetY.intValue + inputOffset.value.y.toInt() + bottomInset + bottomBarHeight
                // Taking screen height 2000, top inset 0 and a 262 px popup, this gives 2000 − 158
                // − 0 − 262 = 1580; since 1735 > 1580, the popup goes to maxY.
                val maxY = screenHeight - topBarHeight - topInset - popupHeight
                // Moves the popup up when it would run past the available screen height.
                val y = if (popupBottom > maxY) {
                    // With the numbers above, an overflowing popup is placed at 1580, the largest y
                    // at which it still fits the screen height.
                    maxY
                } else {
                    // Without overflow, y is only the cursor offset plus the input's y offset
                    // (1540 in the example), without the insets and bar heights used in the test.
                    cursorOffsetY.intValue + inputOffset.value.y.toInt()
                }
                // With TopCenter alignment, the offset is applied relative to the top-centre of
                // this Box; x comes from the input's horizontal offset.
                Popup(
                    alignment = Alignment.TopCenter,
                    offset = com.bumptech.glide.e_2.m(x, y),
                ) {
                    // cursorOffsetY is passed as a state holder rather than a value, so the
                    // suggestions read the live cursor position.
                    MentionSuggestions(popupModifier, viewModel, metadataState, cursorOffsetY)
                }
            }

            // The input bar reads sending, keyboard and expanded flags from their holders, and it
            // writes expansion changes back into isEnabled.
            com.bumptech.glide.c_2.c(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .background(backgroundColor, RectangleShape),
                focusRequester = inputFocus,
                isSending = isSending.value,
                isKeyboardHidden = loadState.value,
                isExpanded = isEnabled.value,
                suggestions = metadataState.value.values.firstOrNull()?.selectedReactions ?: emptyList(),
                selectedIndex = selectedIndex.value,
                onSend = { viewModel.onSend() },
                onSuggestionSelected = { text: String -> viewModel.onSuggestionSelected(text) },
                onExpandedChange = { expanded: Boolean -> isEnabled.value = expanded },
            )
        }
    }
}
