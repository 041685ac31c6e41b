/*
 * Jumps the pager straight to pageIndex with zero page offset, without animation, suspending until
 * done.
 */
package app.sheet

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class ScrollToIndexContinuation(
    private val model: PagerState,
    private val pageIndex: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.scrollToPage(pageIndex, 0f)
    }
}
