package attachments

import app.links.extractUrls
import app.model2.Attachment
import app.model2.ContactAttachment
import app.model2.FileAttachment
import app.model2.LocationAttachment
import app.model2.MessageType
import app.model2.TaskActivity
import app.model2.VoiceMemo
import app.model2.ChannelMessage
import ws.loops.common.model.Message

/** A link in a message's text: the first URL it names. */
data class LinkAttachment(val url: String)

/** Where a file attachment is downloaded from. */
val FileAttachment.url: String get() = getUrl()

val FileAttachment.fileName: String get() = name

val VoiceMemo.url: String get() = getUrl()

val VoiceMemo.fileName: String get() = name

/** The file of a File message (a document) or of an Audio message (a recorded voice message), if any. */
fun documentAttachment(message: Message): FileAttachment? =
    if (message.type == MessageType.File || message.type == MessageType.Audio) message.attachments?.firstNotNullOfOrNull { it as? FileAttachment } else null

/** The image or video of a single media message; a bundle is opened through its members. */
fun mediaAttachment(message: Message): FileAttachment? =
    if (message !is ChannelMessage && (message.type == MessageType.Image || message.type == MessageType.Video)) {
        message.attachments?.firstNotNullOfOrNull { it as? FileAttachment }
    } else {
        null
    }

fun voiceMemoAttachment(message: Message): VoiceMemo? = message.attachments?.firstNotNullOfOrNull { it as? VoiceMemo }

fun taskAttachment(message: Message): TaskActivity? = message.attachments?.firstNotNullOfOrNull { it as? TaskActivity }

fun locationAttachment(message: Message): LocationAttachment? =
    message.attachments?.firstNotNullOfOrNull { it as? LocationAttachment }

fun linkAttachment(message: Message): LinkAttachment? = extractUrls(message.text).firstOrNull()?.let { LinkAttachment(it) }

fun getAttachment(message: Message, attachmentId: String): Attachment? = message.attachments?.firstOrNull { it.id == attachmentId }

/** The parts a message is made of: its attachments, in order. */
fun getMessageParts(message: Message): List<Attachment> = message.attachments?.toList() ?: emptyList()

/** Text can be copied; a contact or a location copies as its text form. */
fun isCopyable(message: Message): Boolean =
    message.text.isNotBlank() || message.attachments?.any { it is ContactAttachment || it is LocationAttachment } == true
