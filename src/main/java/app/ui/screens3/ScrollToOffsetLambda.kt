/*
 * Suspend function object that jumps the pager to a fixed page index, given at construction, with
 * no offset into that page.
 */
package app.ui.screens3

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalPagerApi::class)
class ScrollToOffsetLambda(val scrollState: PagerState, val index: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) =
        scrollState.scrollToPage(index, 0.0f)
}
