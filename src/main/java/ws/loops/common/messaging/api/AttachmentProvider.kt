package ws.loops.common.messaging.api

import app.messaging2.AttachmentKind
import app.messaging2.AttachmentQuery
import app.model2.Attachment

interface AttachmentProvider {
    interface Query
    /**
     * Callers that pass only a type get no channel or organization argument and
     * AttachmentKind.Date.
     */
    fun fetchAttachments(type: AttachmentType, channelId: String? = null, organizationId: String? = null, kind: AttachmentKind = AttachmentKind.Date): AttachmentQuery
    fun getEvents(): app.coroutines4.G0_2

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
