package uploads

import domain.MessageStatus2
import ws.loops.common.model.Message

/** One's own message whose attachments are being sent; uploaded once it is no longer Sending. */
class PendingUpload(val message: Message) {
    val isUploaded: Boolean get() = message.status != MessageStatus2.Sending
}
