/*
 * Builds one fixed channel query text when constructed and exposes the matching channels as a flow
 * from the channel store. The init block filters by channel ids, then by member ids through a
 * nested query on the member store, then by type. It sorts by most recently updated and caps the
 * count.
 */
package app.messaging2

import android.content.Context
import app.channel.sync.ChannelStore
import app.channel.sync.Connection
import app.model2.ChannelType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ws.loops.common.messaging.api.ChannelProvider
import ws.loops.common.model.Channel
import app.model2.PublicUserProfile

class ChannelQuery constructor(
    val storeFactory: Connection,
    private val channelStore: ChannelStore,
    limit: Int,
    channelIds: List<String>? = null,
    memberIds: List<String>? = null,
    type: ChannelType?,
    context: Context
) : ChannelProvider.Query {

    /**
     * Opened lazily, so the member store is opened only when member ids are given.
     */
    private val memberStore by lazy { storeFactory.openChannel(PublicUserProfile::class, null) }

    private val query: String

    init {
        val builder = QueryBuilder()
        builder.setStore(channelStore)
        if (channelIds != null) {
            builder.property(Channel::id)
            builder.addIn(channelIds)
        }
        if (memberIds != null) {
            // beginAnd writes AND only when the query already has text, so a member filter without
            // channel ids starts the query cleanly.
            builder.beginAnd()
            builder.nested(Channel::members) {
                setStore(memberStore)
                property(PublicUserProfile::id)
                addIn(memberIds)
                this
            }
        }
        if (type != null) {
            builder.beginAnd()
            builder.property(Channel::type)
            builder.equalTo(type.rawValue)
        }
        builder.sortDesc(Channel::updatedAt)
        // One extra item is requested so callers can tell whether more remain.
        builder.limit(limit.inc())
        query = builder.query
    }

    /** The channels that match, as they change. */
    override val flow: Flow<List<Channel>> get() = observeChannels()

    /**
     * Each store emission is narrowed to its Channel items.
     */
    fun observeChannels(): Flow<List<Channel>> = channelStore.observeFiltered(query, null).map { it.filterIsInstance<Channel>() }

}
