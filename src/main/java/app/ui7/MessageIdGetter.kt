/*
 * A singleton function that maps each Message to its id.
 */
package app.ui7

import ws.loops.common.model.Message

object MessageIdGetter : (Message) -> String {
    override fun invoke(message: Message): String = message.id
}
