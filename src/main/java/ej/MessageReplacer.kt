/*
 * Returns replacement for any message whose id equals target's id and returns every other message
 * unchanged, whatever mode is.
 */
package ej

import java.util.function.UnaryOperator
import ws.loops.common.model.Message

class MessageReplacer(
    val target: Message,
    val replacement: Message,
    val mode: Int
) : UnaryOperator<Message> {
    override fun apply(message: Message): Message = when (mode) {
        0 -> if (message.id == target.id) replacement else message
        else -> if (message.id == target.id) replacement else message
    }
}
