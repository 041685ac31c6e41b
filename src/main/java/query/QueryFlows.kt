package query

import app.channel.sync.DataSource
import app.model2.Notification2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

object QueryFlows {
    /** The tasks of [database] that match [query], as they change. */
    fun observe(database: DataSource, query: String): Flow<List<Notification2>> =
        database.observeFiltered(query, null).map { items -> items.map { it as Notification2 } }
}
