package app.sync

import app.channel.sync.Connection
import app.channel.sync.DataSource

/**
 * The calendar events' store of the main realm (ProviderSwitch id 98), for the agenda.
 */
class StoreHolder(
    storeFactory: Connection,
) {
    /**
     * The store is created on first access and reused after that. Lazy's default locking keeps
     * this true across threads.
     */
    val store: DataSource by lazy { ServiceLookup(storeFactory, 0)() as DataSource }
}
