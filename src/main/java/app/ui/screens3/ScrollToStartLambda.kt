/*
 * Suspend function object that jumps the pager to a page index captured once at construction, so
 * later state changes never retarget it.
 */
package app.ui.screens3

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalPagerApi::class)
class ScrollToStartLambda(val scrollState: PagerState, val indexFromState: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) =
        scrollState.scrollToPage(indexFromState, 0.0f)

}
