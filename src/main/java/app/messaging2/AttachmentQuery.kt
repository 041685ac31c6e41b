package app.messaging2

import app.channel.sync.ChannelStore
import app.channel.sync.DataSource
import app.channel.sync.MessageStore
import app.filters.QueryClause
import app.ui.helpers.fetchByKey
import kotlin.jvm.internal.PropertyReference1Impl
import org.joda.time.DateTime
import ws.loops.common.messaging.api.AttachmentProvider
import ws.loops.common.model.Attachment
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
     * Once false, it stays false for this instance, because getPage returns before it can reset
     * it.
     */
    private var hasMorePages = true

    /** Pagination: Get next page.  */
    override fun getPage(lastDate: DateTime, pageSize: Int): Result<List<Any?>> {
        if (!hasMorePages)
            return Result.success(emptyList())

        // One extra row shows whether another page exists: with pageSize 20, 21 rows are
        // requested.
        val fetchCount = pageSize + 1 // to check if there are more pages
        val q = buildQuery().apply {
            setStore(attachmentStore)
            and(null)
            property(ChannelCreatedAtProperty)
            // Inclusive bound, so rows created exactly at lastDate also match.
            lessOrEqual(lastDate.millis)
            // Ordinal 0 sorts by createdAt and 1 by channelId; any other ordinal throws.
            val sortProperty: PropertyReference1Impl = when (sortBy.ordinal) {
                0 -> CreatedAtProperty
                1 -> ChannelIdProperty
                else -> throw NoWhenBranchMatchedException()
            }
            orderBy(sortProperty)
            limit(fetchCount)
        }

        return attachmentStore.query(q.query).map { value ->
            val results = value as List<Any?>
            // A short result means this is the last page, so every row is returned.
            if (results.size != fetchCount) {
                hasMorePages = false
                results
            } else {
                hasMorePages = true
                results.subList(0, results.lastIndex - 1)
            }
        }
    }

    /**
     * The base filter is type "File", plus optional channel and sender limits, excluding
     * attachments of "Error" messages, then a per-type mime filter. It queries the message store
     * immediately, so a failed lookup throws from here.
     */
    fun buildQuery(): QueryBuilder {
        return QueryBuilder()
            .apply {
                setStore(attachmentStore)
                property(ChannelTypeStoreProperty)
                equalTo("File")

                // The channel limit is added only when channelId is non-null.
                if (channelId != null) {
                    and(null)
                    property(ChannelFilterProperty)
                    equalTo(channelId)
                }

                if (senderId != null) {
                    and(null)
                    property(SenderProperty2)
                    // ids of the messages matched by the sender clauses
                    val senderMessages = QueryBuilder()
                    senderMessages.setStore(messageStore)
                    senderMessages.propertyMatching(MessageSenderProperty, SenderMessageClause(this@AttachmentQuery, 0))
                    senderMessages.and(SenderMessageClause(this@AttachmentQuery, 1))
                    // getOrThrow: a failed sender lookup propagates to getPage, observe and
                    // getFiles.
                    val messages = messageStore.query(senderMessages.query).getOrThrow() as Iterable<Message>
                    isIn(messages.map { it.id })
                }

                // exclude attachments of messages in the "Error" state
                val errorMessages = QueryBuilder()
                errorMessages.setStore(messageStore)
                errorMessages.property(StatusProperty3)
                errorMessages.equalTo("Error")
                if (channelId != null) {
                    errorMessages.and(null)
                    errorMessages.property(ErrorChannelProperty)
                    errorMessages.equalTo(channelId)
                }
                val errorIds = (messageStore.query(errorMessages.query).getOrThrow() as Iterable<Message>)
                    .map { it.id }
                // The exclusion clause is added only when at least one "Error" message exists.
                if (errorIds.isNotEmpty()) {
                    and(null)
                    property(AttachmentMessageIdProperty)
                    notIn(errorIds)
                }

                when (type) {
                    AttachmentProvider.AttachmentType.IMAGE -> {
                        and(null)
                        property(AttachmentTypeProperty)
                        // Keeps mime types starting with "image/", minus those matching
                        // QueryClause(12).
                        prefix("image/")
                        and(null)
                        not(QueryClause(12))
                    }

                    AttachmentProvider.AttachmentType.VIDEO -> {
                        and(null)
                        property(MimeTypeProperty2)
                        prefix("video/")
                    }

                    // The or joins the "image/svg+xml" prefix match to the not(QueryClause(13))
                    // condition.
                    AttachmentProvider.AttachmentType.FILE -> {
                        and(null)
                        not(QueryClause(13))
                        or(null)
                        property(AttachmentMimeType)
                        prefix("image/svg+xml")
                    }

                    else -> {
                        // the remaining attachment type
                        and(QueryClause(10))
                        and(null)
                        not(QueryClause(11))
                    }
                }
            }
    }

    /** Observable subscription to list of items matching the query */
    fun observe(limit: Int?) = buildQuery().run {
        // Newest ordering is by createdAt; a null limit leaves the result unbounded.
        orderBy(ChannelCreatedAtRef)

        if (limit != null)
            limit(limit)

        fetchByKey(attachmentStore, query)
    }

    /** Files matching the query; empty when the lookup fails. */
    override fun getFiles(): List<Attachment.File> {
        val builder = buildQuery()
        builder.orderBy(FileSortProperty)
        val query = builder.query
        // A failed attachment query yields an empty list, but failures inside buildQuery still
        // throw.
        return attachmentStore.query(query).getOrDefault(emptyList()) as List<Attachment.File>
    }
}
