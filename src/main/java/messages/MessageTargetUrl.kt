package messages

import app.model2.ContactAttachment
import app.model2.FileAttachment
import app.model2.VoiceMemo
import ws.loops.common.model.Message

/**
 * Where the message's first attachment is stored: the upload's target, and the key its transfer
 * progress is kept under. Null for a message with no uploaded attachment.
 */
val Message.targetUrl: String?
    get() = when (val attachment = attachments?.firstOrNull()) {
        is FileAttachment -> attachment.getUrl()
        is VoiceMemo -> attachment.getUrl()
        is ContactAttachment -> attachment.getImageUrl()
        else -> null
    }
