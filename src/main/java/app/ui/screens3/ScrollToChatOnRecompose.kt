/*
 * Suspend function object that jumps the pager straight to the page holding ChatTab.Chat, with
 * zero offset within that page.
 */
package app.ui.screens3

import androidx.compose.runtime.State
import app.ui5.ChatTab
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalPagerApi::class)
class ScrollToChatOnRecompose(
    val scrollState: PagerState,
    val chatState: State<List<ChatTab>>
) :
    suspend (CoroutineScope) -> Unit {


    /**
     * The list is read on each call, so the current tabs decide the page; indexOf gives -1 if Chat
     * is absent.
     */
    override suspend operator fun invoke(scope: CoroutineScope) =
        scrollState.scrollToPage(
            chatState.value.indexOf(ChatTab.Chat),
            0.0f,
        )


}
