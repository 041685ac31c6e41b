package app.ui.helpers

import app.channel.sync.DataSource
import app.channel.sync.NamedItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * Observes the store's items (all of them unless a query filter is given), each change as a
 * successful Result; a failed read arrives as a failed Result and ends the flow.
 */
fun DataSource.searchWithDefaults(filter: String? = null): Flow<Result<List<NamedItem>>> =
    observeFiltered(filter, null).map { Result.success(it) }.catch { emit(Result.failure(it)) }
