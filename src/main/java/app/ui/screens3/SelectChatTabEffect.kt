/*
 * Suspend effect that jumps the pager, with zero page offset, to the Chat tab's position in the
 * current tab list.
 */
package app.ui.screens3

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import app.ui5.ChatTab
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope

class SelectChatTabEffect(
    private val pagerState: PagerState,
    private val tabs: State<ImmutableList<ChatTab>>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A missing Chat tab gives index -1, which is passed to scrollToPage unchanged.
        val indexOfChat = tabs.value.indexOf(ChatTab.Chat)
        pagerState.scrollToPage(indexOfChat, 0f)
    }
}
