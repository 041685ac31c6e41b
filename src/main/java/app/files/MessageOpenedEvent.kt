/*
 * FilesEvent subtype carrying the Message that FetchSelectedMessageJob sends once a lookup
 * succeeds.
 */
package app.files

import ws.loops.common.model.Message

class MessageOpenedEvent(val message: Message) : FilesEvent()
