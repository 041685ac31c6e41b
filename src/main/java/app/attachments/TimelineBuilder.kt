package app.attachments

import android.content.Context
import app.model2.MeetingSettings
import app.model2.ReplyState
import ws.loops.app.R

/** The labels of the rows a chat's timeline shows below a message: a meeting's and a task's state. */
object TimelineBuilder {
    /** What was done to the meeting a message carries. */
    fun typeLabel(settings: MeetingSettings, context: Context): String = when (settings) {
        MeetingSettings.Created -> context.getString(R.string.timeline_meeting_created)
    }

    /** What was last done to the task a message reports on. */
    fun kindLabel(state: ReplyState, context: Context): String = context.getString(
        when (state) {
            ReplyState.Added -> R.string.timeline_task_added
            ReplyState.Updated -> R.string.timeline_task_updated
            ReplyState.Deleted -> R.string.timeline_task_deleted
            ReplyState.Replied -> R.string.timeline_task_replied
            ReplyState.MarkedAsDone -> R.string.timeline_task_done
            ReplyState.MarkedAsOpened -> R.string.timeline_task_opened
        },
    )
}
