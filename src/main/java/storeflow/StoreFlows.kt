package storeflow

import app.channel.sync.DataSource
import app.model2.JoinOrganizationRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Every join request of the store, as the store changes. */
fun DataSource.observe(): Flow<Set<JoinOrganizationRequest>> =
    observeFiltered(null, null).map { items -> items.filterIsInstance<JoinOrganizationRequest>().toSet() }
