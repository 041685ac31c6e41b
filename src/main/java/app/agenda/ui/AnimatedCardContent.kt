/*
 * Builds one swipeable card of a stack by combining StackedCardModifier's depth scaling with swipe
 * handling, then wraps the caller's content in a CardContainer column.
 */
package app.agenda.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import app.swipe.rememberSwipeableState
import app.swipe.swipeable
import kotlinx.coroutines.launch

/**
 * Renders a single stacked card that can be swiped away.
 */
@Composable
fun AnimatedVisibilityScope.AnimatedCardContent(
    isVisible: Boolean,
    index: Int,
    offset: Float,
    count: Int,
    onPage: (Int, Int) -> Unit,
    onClick: (() -> Unit)?,
    background: Long,
    alignment: Alignment,
    contentPadding: PaddingValues,
    clip: Boolean,
    content: @Composable ColumnScope.() -> Unit
) {
    val scope = rememberCoroutineScope()
    val swipeState = rememberSwipeableState()
    // The modifier is rebuilt only when the swipe state, visibility, position or callbacks change;
    // StackedCardModifier runs inside composed, so its animations and effect live in composition.
    val cardModifier = remember(swipeState, isVisible, index, offset, count, onPage, onClick) {
        val stackedCard = StackedCardModifier(swipeState, offset, count, index, onClick, onPage)
        Modifier
            .composed { stackedCard(this) }
            .swipeable(swipeState, isVisible)
    }
    // With a click callback, a tap swipes the card right in a coroutine; onClick itself goes to
    // StackedCardModifier.
    val clickHandler: (() -> Unit)? = if (onClick == null) null else remember<() -> Unit>(scope, swipeState) {
        { scope.launch { RightPanelSuspend(swipeState)() } }
    }
    // background holds packed color bits, read as unsigned to build the Color.
    CardContainer(cardModifier, Color(background.toULong()), alignment, contentPadding, clip, clickHandler) { Column { content() } }
}
