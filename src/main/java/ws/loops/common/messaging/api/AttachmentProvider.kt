package ws.loops.common.messaging.api

import app.messaging2.AttachmentKind
import app.model2.Attachment
import kotlinx.coroutines.flow.Flow
import org.joda.time.DateTime

interface AttachmentProvider {
    interface Query {
        /**
         * The page of attachments created at or before lastDate; an empty list once no page is left.
         */
        fun getPage(lastDate: DateTime, pageSize: Int): Result<List<Any?>>
    }
    /**
     * Callers that pass only a type get no channel or sender argument and AttachmentKind.Date.
     */
    fun fetchAttachments(type: AttachmentType, channelId: String? = null, senderId: String? = null, sortBy: AttachmentKind = AttachmentKind.Date): Query
    val events: Flow<Event>

    enum class AttachmentType {
        Media,
        Image,
        Video,
        NonMedia
    }

    /**
     * Data class, so two events are equal only when both the attachment and the type match.
     */
    data class Event(val attachment: Attachment, val type: Type) {
        enum class Type {
            ADDED, DELETED, UPDATED
        }
    }
}

private const val PAGE_SIZE = 30
