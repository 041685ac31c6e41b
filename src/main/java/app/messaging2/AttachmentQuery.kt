/*
 * Queries file attachments through a text query built by buildQuery. That query narrows by channel
 * and sender, drops attachments of messages in the Error state, and filters by media kind through
 * mime-type prefixes. Three readers use it: getPage pages through results newest first by
 * createdAt, observe returns a Flow, and getFiles loads them once. Every buildQuery call runs the
 * sender and error-message lookups against messageStore at once and throws if they fail. getPage
 * keeps hasMorePages between calls.
 */
package app.messaging2

import app.channel.sync.ChannelStore
import app.channel.sync.DataSource
import app.channel.sync.MessageStore
import app.model2.Attachment
import app.model2.AttachmentType
import app.model2.FileAttachment
import domain.MessageStatus2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.joda.time.DateTime
import ws.loops.common.messaging.api.AttachmentProvider
import ws.loops.common.model.Message

class AttachmentQuery(
    private val attachmentStore: DataSource,
    private val messageStore: MessageStore,
    channelStore: ChannelStore,
    private val publicUserProfileStore: DataSource,
    private val type: AttachmentProvider.AttachmentType,
    private val channelId: String?,
    private val senderId: String?,
    private val sortBy: AttachmentKind
) : AttachmentProvider.Query {
    /**
     * Set by every successful getPage. Once it is false, later calls return an empty list without
     * querying, and nothing shown resets it.
     */
    private var hasMorePages = true

    /** Pagination: Get next page.  */
    override fun getPage(lastDate: DateTime, pageSize: Int): Result<List<Any?>> {
        if (!hasMorePages)
            return Result.success(emptyList())

        // For pageSize 20 it fetches 21 rows. If 21 come back, the last one is dropped and more
        // pages remain. If 15 come back, all 15 are returned and paging stops.
        val fetchCount = pageSize + 1 // to check if there are more pages
        val q = buildQuery().apply {
            setStore(attachmentStore)
            beginAnd()
            property(Attachment::createdAt)
            // Inclusive bound, so rows created exactly at lastDate also match (times are stored as
            // numbers, so the bound is written unquoted).
            query += "<= ${lastDate.millis} "
            // Ordinal 0 sorts by createdAt and 1 by channelId, newest first.
            val sortProperty = when (sortBy.ordinal) {
                0 -> Attachment::createdAt
                1 -> Attachment::channelId
                else -> throw NoWhenBranchMatchedException()
            }
            sortDesc(sortProperty)
            limit(fetchCount)
        }

        // Result.map transforms only a success. A failure passes through unchanged and leaves
        // hasMorePages as it was.
        return attachmentStore.loadDraft(q.query).map { value ->
            val results: List<Any?> = value
            if (results.size != fetchCount) {
                hasMorePages = false
                results
            } else {
                hasMorePages = true
                // subList up to lastIndex leaves out the extra probe row. The result is a view
                // backed by the loaded list.
                results.subList(0, results.lastIndex)
            }
        }
    }

    /**
     * The builder is rebuilt on each call, so the sender and error lookups run again every time.
     */
    fun buildQuery(): QueryBuilder {
        return QueryBuilder()
            .apply {
                setStore(attachmentStore)
                property(Attachment::type)
                equalTo(AttachmentType.File.name)

                if (channelId != null) {
                    beginAnd()
                    property(Attachment::channelId)
                    equalTo(channelId)
                }

                if (senderId != null) {
                    beginAnd()
                    property(Attachment::messageId)
                    // ids of the messages of the sender
                    val senderMessages = QueryBuilder()
                    senderMessages.setStore(messageStore)
                    senderMessages.query += "${messageStore.resolveName("sender")}._id "
                    senderMessages.equalTo(senderId)
                    // This lookup runs immediately, and getOrThrow rethrows its failure from
                    // buildQuery.
                    val messages = messageStore.loadDraft(senderMessages.query).getOrThrow().filterIsInstance<Message>()
                    addIn(messages.map { it.id })
                }

                // exclude attachments of messages in the "Error" state
                val errorMessages = QueryBuilder()
                errorMessages.setStore(messageStore)
                errorMessages.property(Message::status)
                errorMessages.equalTo(MessageStatus2.Error.name)
                // With no channelId, Error messages from all channels are excluded.
                if (channelId != null) {
                    errorMessages.beginAnd()
                    errorMessages.property(Message::channelId)
                    errorMessages.equalTo(channelId)
                }
                val errorIds = messageStore.loadDraft(errorMessages.query).getOrThrow().filterIsInstance<Message>()
                    .map { it.id }
                // The exclusion clause is added only when some Error messages exist.
                if (errorIds.isNotEmpty()) {
                    beginAnd()
                    not { property(Attachment::messageId); addIn(errorIds) }
                }

                // The else branch covers Media and any other type value.
                when (type) {
                    AttachmentProvider.AttachmentType.Image -> {
                        // Keeps mime types starting with "image/", minus svg (a file).
                        beginAnd { mimeTypeStartsWith("image/") }
                        beginAnd()
                        not { mimeTypeStartsWith(SVG) }
                    }

                    AttachmentProvider.AttachmentType.Video -> {
                        beginAnd { mimeTypeStartsWith("video/") }
                    }

                    // What is no image or video, or is an svg.
                    AttachmentProvider.AttachmentType.NonMedia -> {
                        // One group that matches when the item is not media, or when it is svg.
                        beginAnd {
                            not { media() }
                            beginOr()
                            mimeTypeStartsWith(SVG)
                        }
                    }

                    else -> {
                        // Media: images and videos, minus svg.
                        beginAnd { media() }
                        beginAnd()
                        not { mimeTypeStartsWith(SVG) }
                    }
                }
            }
    }

    /** Observable subscription to list of items matching the query */
    fun observe(limit: Int?) = buildQuery().run {
        sortDesc(Attachment::createdAt)

        if (limit != null)
            limit(limit)

        // Each emission keeps only Attachment elements.
        attachmentStore.observeFiltered(query, null).map { it.filterIsInstance<Attachment>() }
    }

    /** Files matching the query; empty when the lookup fails. */
    fun getFiles(): List<FileAttachment> {
        val builder = buildQuery()
        builder.sortDesc(Attachment::createdAt)
        val query = builder.query
        return attachmentStore.loadDraft(query).getOrDefault(emptyList()).filterIsInstance<FileAttachment>()
    }

    private fun QueryBuilder.mimeTypeStartsWith(prefix: String) {
        property(FileAttachment::mimeType)
        // The prefix is written in single quotes, for example BEGINSWITH 'image/'.
        query += "BEGINSWITH '$prefix' "
    }

    /** Images or videos. */
    private fun QueryBuilder.media() {
        mimeTypeStartsWith("image/")
        beginOr()
        mimeTypeStartsWith("video/")
    }

    private companion object {
        /**
         * Excluded from Image and Media, and counted as NonMedia.
         */
        const val SVG = "image/svg+xml"
    }
}
