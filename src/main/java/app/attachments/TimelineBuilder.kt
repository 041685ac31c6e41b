package app.attachments

import android.content.Context
import app.channel.MediaAttachment
import app.model.files.FileListItemType
import app.model2.Attachment
import app.model2.FileAttachment
import app.model2.MeetingSettings
import app.model2.ReplyState
import ws.loops.app.R
import ws.loops.common.messaging.api.ChannelProvider
import ws.loops.common.messaging.api.FileStoreProvider
import ws.loops.common.model.Channel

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

    /**
     * The rows of a loop's files list for a page of its attachments, in the page's order: each file by its name
     * (subtitle), extension (mimeType: the file jobs join it to the name),
     * size, url, cache key (iconUrl: the file's hash) and times.
     */
    fun buildTimelineItems(
        attachments: List<Attachment>,
        context: Context,
        fileStoreProvider: FileStoreProvider,
        channel: Channel?,
        channelProvider: ChannelProvider,
    ): List<MediaAttachment> = attachments.filterIsInstance<FileAttachment>().map { file ->
        MediaAttachment(
            type = FileListItemType.File,
            id = file.id,
            subtitle = file.name,
            iconUrl = file.hash,
            url = file.getUrl(),
            size = file.size,
            mimeType = file.extension,
            createdAt = file.createdAt,
            updatedAt = file.updatedAt,
        )
    }
}
