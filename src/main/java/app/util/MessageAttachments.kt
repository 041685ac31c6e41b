package app.util

import app.model2.FileAttachment
import app.model2.MeetingAttachment
import app.model2.MessageType
import app.model2.TaskActivity
import model.PlaceholderAttachment
import ws.loops.common.model.Message

/** The task this message reports on, if it carries one. */
val Message.taskActivity: TaskActivity?
    get() = attachments?.firstNotNullOfOrNull { it as? TaskActivity }

/** The meeting this message carries, if any. */
val Message.meetingAttachment: MeetingAttachment?
    get() = attachments?.firstNotNullOfOrNull { it as? MeetingAttachment }

/** The file this message carries, if any. */
val Message.fileAttachment: FileAttachment?
    get() = attachments?.firstNotNullOfOrNull { it as? FileAttachment }

val Message.hasUnavailableContent: Boolean
    get() {
        // Only the first attachment is checked.
        return type == MessageType.Placeholder || ((attachments?.firstOrNull() as? PlaceholderAttachment) != null)
    }
