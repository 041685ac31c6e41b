package messages

import app.model2.VoiceMemo
import ws.loops.common.model.Message

/** Where the message's shared file (its voice memo) is stored; null for a message without one. */
fun Message.sharedFileUrl(): String? = (attachments?.firstOrNull() as? VoiceMemo)?.getUrl()
