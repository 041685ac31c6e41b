/*
 * FilesEvent subtype that carries one loaded Message and adds nothing else.
 */
package app.files

import ws.loops.common.model.Message

class MessageLoadedEvent(val message: Message) : FilesEvent()
