package app.util

import app.model2.MeetingAttachment
import app.model2.TaskActivity
import ws.loops.common.model.Message

/** The task this message reports on, if it carries one. */
val Message.taskActivity: TaskActivity?
    get() = attachments?.firstNotNullOfOrNull { it as? TaskActivity }

/** The meeting this message carries, if any. */
val Message.meetingAttachment: MeetingAttachment?
    get() = attachments?.firstNotNullOfOrNull { it as? MeetingAttachment }
