package app.ui.contactSelection

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope

/**
 * Animates the scroll position to the end of the content.
 */
fun scrollToEndEffect(scrollState: ScrollState): suspend CoroutineScope.() -> Unit = {
    scrollState.animateScrollTo(Int.MAX_VALUE)
}
