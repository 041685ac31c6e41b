/*
 * Computes the modifier for one card in a swiped stack. It starts collecting swipe changes for the
 * card, then scales the card and shifts it down according to its depth. It is applied through
 * composed, so its composable calls run in composition.
 */
package app.agenda.ui

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.unit.times
import app.swipe.SwipeableState

/**
 * Scales and offsets a card that lies below the current one in the stack.
 */
class StackedCardModifier(private val key: SwipeableState?, private val fraction: Float, private val pageCount: Int, private val index: Int, private val onFocus: (() -> Unit)?, private val action: (Int, Int) -> Unit) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // The effect runs only when there is a swipe state and restarts when index changes.
        // rememberUpdatedState lets the running collector see a new state or onFocus without a
        // restart.
        key?.let { state ->
            val latestState = rememberUpdatedState(state)
            val latestOnFocus = rememberUpdatedState(onFocus)
            LaunchedEffect(index) {
                CollectCardSuspend(latestState, state, action, index, latestOnFocus)()
            }
        }
        // Scale rises linearly from 0.9 at fraction 0 to 1 at fraction 1, so a fraction of 0.5
        // gives 0.95.
        val cardScale by animateFloatAsState((1f - 0.9f) * fraction + 0.9f, label = "bottomCardScale")
        // Offset shrinks from largeGap at fraction 0 to zero at fraction 1.
        val cardOffset by animateDpAsState((1f - fraction) * largeGap, label = "bottomCardOffset")
        // With pageCount 5, index 2 gives 4 < 5, so the card stays fixed at full shrink. Index 3
        // gives 5, which equals pageCount, so the card animates, and higher indexes stay
        // unchanged.
        val bottomIndex = index + 2
        return when {
            pageCount > bottomIndex -> modifier.scale(0.9f, 0.9f).offset(y = largeGap)
            pageCount == bottomIndex -> modifier.scale(cardScale, cardScale).offset(y = cardOffset)
            else -> modifier
        }
    }
}
