package app.sync

import app.channel.sync.Connection
import app.channel.sync.DataSource
import app.messaging2.QueryBuilder
import app.model2.PrivateOrganization
import app.theme.FlowCollectSwitch
import com.bumptech.glide.d_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import ws.loops.common.messaging.api.PrivateOrganizationProvider

class OrganizationProviderImpl(storeFactory: Connection) : PrivateOrganizationProvider {
    /**
     * The store is resolved on first use and then reused by every call.
     */
    private val storeLazy: kotlin.Lazy<DataSource> = lazy(ServiceLookup(storeFactory, 1))
    override val organization: FlowCollectSwitch
        get() = FlowCollectSwitch(getStore().observeMessages(
            QueryBuilder<PrivateOrganization>().apply {
                store1 = getStore()
                property2(d_2.c ?: "")
                addIn(AdminsProperty)
            }.query
        ), 11)

    override fun getOrganizationSummary(): Flow<List<PrivateOrganization>> {
        // Errors from the store flow are dropped, so the flow just completes instead of failing.
        return getStore().observeDrafts(null).catch { }
    }

    override fun getOrganizationDetails(): FlowCollectSwitch {
        return FlowCollectSwitch(getOrganizationSummary(), 10)
    }

    /**
     * Fails with IllegalStateException when d_2.d is null. Otherwise it returns the store's result
     * for that organizationId.
     */
    override fun getPrivateData(): Result<Unit> {
        val activeOrganization = d_2.d
        return if (activeOrganization != null) {
            getStore().markRead(activeOrganization.organizationId)
        } else {
            Result.failure(IllegalStateException("No active organization"))
        }
    }

    /**
     * True only when the query returns a count above zero. A failure from loadChannel passes
     * through unchanged.
     */
    override fun getPrivateSettings(): Result<Boolean> {
        return getStore().loadChannel(
            QueryBuilder<PrivateOrganization>()
                .apply {
                    store1 = getStore()
                    property2(d_2.c ?: "")
                    addIn(AdminsAccessor)
                }
                .query
        ).map { it.toInt() > 0 }
    }

    private fun getStore(): DataSource {
        return storeLazy.value
    }
}
