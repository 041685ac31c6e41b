/*
 * Draws a floating bar of quick emoji reactions next to a selected chat message. reactionsBubble
 * works out a vertical popup offset from the message's position and size. It wraps the bar in a
 * shadowed, rounded, padded surface and shows it in a Popup aligned to the end for the user's own
 * messages and to the start otherwise. Inside, reactionsRow lays out one label per emoji,
 * highlighting those the message already has, then a more button, and hands clicks to the caller's
 * callbacks.
 */
package app.callbacks4

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import app.chat.messages.SelectedMessageMetadata
import app.theme.ColorTheme
import app.theme.ThemeTokens
import app.ui.ChannelUiHelpers

object ReactionsBar {
    val reactionButtonSize = 54.dp
    val reactionSpacing = 6.dp
    val moreButtonSize = 40.dp
    val reactionPadding = 4.dp
    /**
     * The circular highlight behind selected reactions and the more button uses the more button's
     * size, so both match.
     */
    val contentSize = moreButtonSize

    /**
     * Quick reactions in display order; each becomes one label in reactionsRow, ahead of the more
     * button.
     */
    val reactionEmojis = listOf("\u2705", "\ud83d\udc40", "\ud83d\udc4d", "\ud83d\udd25", "\ud83d\ude02", "\ud83d\ude4c")

    /**
     * Row that renders and lays out the reactions bar.
     */
    @Composable
    fun reactionsRow(
        modifier: Modifier = Modifier,
        message: SelectedMessageMetadata? = null,
        onReactionClicked: (String) -> Unit,
        onMoreReactionsClicked: () -> Unit,
    ) {
        // Read on every composition so the remembered modifier below is rebuilt when the selection
        // colour changes.
        val selectedBackground = ColorTheme.getColorScheme().selection.background
        // Shared by every selected reaction and by the more button.
        val selectedReactionModifier = remember(selectedBackground) {
            Modifier
                .size(contentSize)
                .background(
                    selectedBackground,
                    CircleShape,
                )
        }
        Row(
            modifier = modifier,
            horizontalArrangement = ThemeTokens.reactionsArrangement,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            reactionEmojis.forEach {
                // True only when the message lists this emoji among its selected reactions; a null
                // message or null list gives false. Keyed on message and emoji so it is recomputed
                // when either changes.
                val reactionSelected = remember(message, it) {
                    message?.selectedReactions?.contains(it) ?: false
                }
                // Every quick reaction label gets a null dynamicId and a timeStamp of 0.
                ChannelUiHelpers.showLabel(
                    modifier = if (reactionSelected) selectedReactionModifier else Modifier,
                    text = it,
                    dynamicId = null,
                    timeStamp = 0L,
                    onReactionClicked = onReactionClicked,
                )
            }
            // The more button always gets the selected background, whether or not any reaction is
            // selected.
            ChannelUiHelpers.moreReactionsButton(
                modifier = selectedReactionModifier,
                onMoreReactionsClicked = onMoreReactionsClicked,
            )
        }
    }

    /**
     * Composable that renders and lays out the reactions floating bubble.
     */
    @Composable
    fun reactionsBubble(
        modifier: Modifier = Modifier,
        visible: Boolean,
        x: Int,
        width: Int,
        bounds: IntSize,
        containerWidth: Int,
        message: SelectedMessageMetadata? = null,
        onReactionClicked: (String) -> Unit,
        onMoreReactionsClicked: () -> Unit,
    ) {
        // Ensure correct entry and exit transitions
        val transitionState = remember { MutableTransitionState(false) }
        // Setting the target on each composition makes the state follow visible; the popup below
        // stays composed while either the current or target state is true.
        transitionState.targetState = visible

        val density = LocalDensity.current

        // Offset of the popup, computed from the position and size of the selected message.
        val offset = remember(x, width, bounds, containerWidth, message?.isFirstInGroup, density) {
            // Sizes are turned into pixels with the current density. At density 2 the button is
            // 108 px, the spacing 12 px and the more button 80 px, so with bounds height 1000 and
            // x 200 (above 108) the offset is 1000 - 200 - 12 = 788.
            mutableStateOf(
                if (x > with(density) { reactionButtonSize.roundToPx() }) {
                    bounds.height - x - with(density) { reactionSpacing.roundToPx() }
                } else if (x + width + with(density) { reactionButtonSize.roundToPx() } <
                    containerWidth
                ) {
                    // Reached when x is at most the button size and x plus width plus a button
                    // still fits in containerWidth. With x 50, width 300 and container 1080 this
                    // gives 1000 - 350 - 108 - 12 = 530, or 610 for the first message in a group.
                    bounds.height - (x + width) -
                        with(density) { reactionButtonSize.roundToPx() } -
                        with(density) { reactionSpacing.roundToPx() } +
                        // Extra offset when the message is the first of its group.
                        if (message?.isFirstInGroup == true) {
                            with(density) { moreButtonSize.roundToPx() }
                        } else {
                            0
                        }
                } else {
                    // Used when neither case fits; x 50 and width 300 give 200, the message's
                    // horizontal centre.
                    width / 2 + x
                }
            )
        }

        val bubbleBackground = ColorTheme.getColorScheme().surfaceElevated
        // Outer padding keeps a margin around the shadow, the height matches one reaction button,
        // and inner padding insets the emojis from the rounded edge.
        val reactionsBubbleModifier = remember(modifier, bubbleBackground) {
            modifier
                .padding(horizontal = ThemeTokens.bubbleMargin)
                .height(reactionButtonSize)
                .shadow(reactionPadding, ThemeTokens.bubbleShape)
                .background(bubbleBackground, ThemeTokens.bubbleShape)
                .padding(horizontal = ThemeTokens.dp16)
        }

        if (transitionState.currentState || transitionState.targetState) {
            // The offset moves the popup only vertically; horizontal placement comes from the
            // alignment.
            Popup(
                alignment = if (message?.isMyMessage == true) {
                    Alignment.CenterEnd
                } else {
                    Alignment.CenterStart
                },
                offset = IntOffset(0, offset.value),
            ) {
                reactionsRow(
                    modifier = reactionsBubbleModifier,
                    message = message,
                    onReactionClicked = onReactionClicked,
                    onMoreReactionsClicked = onMoreReactionsClicked,
                )
            }
        }
    }
}
