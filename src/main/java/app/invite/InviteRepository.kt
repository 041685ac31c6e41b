/*
 * Supplies invitation lists from a DataSource as flows, filtered by status and sorted oldest first
 * by creation time. The store is resolved on the first read through ServiceLookup and reused by
 * every later query.
 */
package app.invite

import app.channel.sync.Connection
import app.channel.sync.DataSource
import app.messaging2.QueryBuilder
import app.model2.Invitation
import app.model2.InvitationStatus
import app.sync.ServiceLookup
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class InviteRepository(storeFactory: Connection) {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first readers share a single result.
     */
    private val storeLazy = lazy(ServiceLookup(storeFactory, 4))

    val store : DataSource get() = storeLazy.value as DataSource

    /** The pending invitations as they change. */
    fun observeEvents(): Flow<List<Invitation>> = pageInvites(InvitationStatus.Pending)

    fun pageInvites(status: InvitationStatus): Flow<List<Invitation>> {
        val query = QueryBuilder()
        query.setStore(store)

        query.property(Invitation::status)
        // The status is matched by its enum name string.
        query.equalTo(status.name)
        query.sortAsc(Invitation::createdAt)
        // Rows that are not Invitation instances are dropped from each emitted list.
        return store.observeFiltered(query.query, null).map { it.filterIsInstance<Invitation>() }
    }

}
