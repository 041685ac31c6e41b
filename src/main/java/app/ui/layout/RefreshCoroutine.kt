/*
 * Wraps a pager scroll as a suspend block taking a CoroutineScope; invoking it animates source to
 * page index and suspends until the scroll ends.
 */
package app.ui.layout

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class RefreshCoroutine(
    private val source: PagerState,
    private val index: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        source.animateScrollToPage(index)
    }
}
