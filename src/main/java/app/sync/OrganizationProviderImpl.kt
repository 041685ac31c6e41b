/*
 * Serves organization data from a DataSource resolved lazily from the connection: flows for an
 * admin check, the organization itself and its admin ids, a one-shot lookup of the active
 * organization, and a flow of user profiles from a second lazily resolved source.
 */
package app.sync

import app.channel.sync.Connection
import app.channel.sync.DataSource
import app.messaging2.QueryBuilder
import app.model2.PrivateOrganization
import app.model2.PublicUserProfile
import com.bumptech.glide.d_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import ws.loops.common.messaging.api.PrivateOrganizationProvider

class OrganizationProviderImpl(storeFactory: Connection) : PrivateOrganizationProvider {
    /**
     * Resolved once, on the first getStore call, and reused by every method after that.
     */
    private val storeLazy: kotlin.Lazy<Any?> = lazy(ServiceLookup(storeFactory, 1))
    /**
     * Each read of this property builds a new query and flow; the flow emits true while the stored
     * count matching the query is above zero.
     */
    override val organization: Flow<Boolean>
        get() = getStore().observeMessages(
            QueryBuilder().apply {
                setStore(getStore())
                // A null d_2.c becomes an empty string, so the query is still built and run.
                property(d_2.c ?: "")
                addIn(AdminsProperty)
            }.query
        ).map { it > 0 }

    override fun getOrganizationSummary(): Flow<PrivateOrganization?> {
        // catch with an empty block ends the flow quietly on an upstream error instead of passing
        // it on.
        return getStore().observeDrafts(null).map { it as PrivateOrganization? }.catch { }
    }

    override fun getOrganizationDetails(): Flow<Set<String>> {
        // A null organization yields an empty set, so subscribers get a set on every emission.
        return getOrganizationSummary().map { it?.admins.orEmpty() }
    }

    /**
     * Fails with IllegalStateException when d_2.d is null. Otherwise it returns the store's result
     * for that organizationId, a failure when none is stored.
     */
    override fun getPrivateData(): Result<PrivateOrganization> {
        val activeOrganization = d_2.d
        return if (activeOrganization != null) {
            // A stored value that is not a PrivateOrganization also becomes a failure, since
            // mapCatching catches the cast error.
            getStore().markRead(activeOrganization.id).mapCatching { it as PrivateOrganization }
        } else {
            Result.failure(IllegalStateException("No active organization"))
        }
    }

    override fun getPrivateSettings(): Result<Boolean> {
        return getStore().loadChannel(
            QueryBuilder()
                .apply {
                    setStore(getStore())
                    property(d_2.c ?: "")
                    addIn(AdminsAccessor)
                }
                .query
        ).map { (it as Number).toInt() > 0 }
    }

    private val usersLazy = lazy(ServiceLookup(storeFactory, 7))

    @Suppress("UNCHECKED_CAST")
    override fun observeUsers(): Flow<List<PublicUserProfile>> =
        (usersLazy.value as DataSource).observeFiltered(null, null) as Flow<List<PublicUserProfile>>

    private fun getStore(): DataSource {
        return storeLazy.value as DataSource
    }
}
