/*
 * When invoked, compares a message's local date with that of the next item, dispatches 0, then
 * reports the message and whether the date changed.
 */
package app.chat.input

import app.collections.ChannelItems
import app.dispatch.ActionDispatcher
import ws.loops.common.model.Message

class MessageDateChangeAction(
    private val message: Message,
    private val index: Int,
    private val messages: ChannelItems,
    private val scrollState: ActionDispatcher,
    private val onDateChange: (Message, Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        val message = message

        val messageDate = message.createdAt.toLocalDate()
        // At the last index there is no next item, so nextDate is null and the comparison always
        // reports a change.
        val nextDate =
            if (messages.lastIndex == index) null else (messages[index + 1] as Message).createdAt.toLocalDate()

        scrollState.dispatch(0)

        onDateChange(
            /* message = */
            message,
            /* isDateChanged = */
            messageDate != nextDate
        )
    }
}
