/*
 * Carries a single Message as a MessageBase subtype and adds nothing else.
 */
package app.onboarding.message

import ws.loops.common.model.Message

class MessageItem(val message: Message) : MessageBase()
