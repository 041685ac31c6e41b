/*
 * Holds one Message as a MessageBase subtype and adds no members of its own.
 */
package app.onboarding.message

import ws.loops.common.model.Message

class MessageEvent(val message: Message) : MessageBase()
