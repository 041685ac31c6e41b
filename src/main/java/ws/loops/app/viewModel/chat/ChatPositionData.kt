/*
 * A scroll position of the chat list that can be saved through Serializable, with nullable index
 * and offset.
 */
package ws.loops.app.viewModel.chat

import java.io.Serializable

data class ChatPositionData(
    val firstVisibleItemScrollOffset: Int?,
    val firstVisibleItemIndex: Int?,
    val firstVisibleItemCreatedAt: Long,
    val requiredMessagesCount: Int?
) : Serializable {
    /**
     * A null counts the same as zero.
     */
    val isAtTop: Boolean
        get() = (firstVisibleItemIndex == null || firstVisibleItemIndex == 0) &&
                (firstVisibleItemScrollOffset == null || firstVisibleItemScrollOffset == 0)
}
