package app.invite

import app.channel.sync.Connection
import app.channel.sync.DataSource
import app.messaging2.QueryBuilder
import app.model2.Invite
import app.sync.ServiceLookup
import app.ui.helpers.searchWithDefaults
import app.coroutines4.l_2

class InviteRepository(storeFactory: Connection) {

    /**
     * Deferred with lazy, so the store is resolved on first access to store rather than at
     * construction.
     */
    private val storeLazy = lazy(ServiceLookup(storeFactory, 4))

    val store : DataSource by storeLazy

    fun pageInvites(status: Invite.Status): l_2 {
        val query = QueryBuilder()
        query.setStore(store)

        query.property(Invite::status)
        query.equalTo(status)
        // Oldest invites come first.
        query.sortAsc(Invite::createdAt)
        return store.searchWithDefaults(query.spec)
    }

}
