package app.channel.sync

import app.auth.DispatcherProvider
import io.realm.kotlin.query.Sort
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import logging2.AppLogger

/** One item reported by a store's change stream. */
class StoreItem(val item: NamedItem)

/**
 * A store over two realms: the main one (storeFactory, items the server has) and the local one
 * (localStoreFactory, items kept on this device until the server has them). Reads look in both:
 * a main-realm item wins, and a local item counts only in its main form (toRemoteItem) and only
 * when the main realm lacks its id. Queries are written in the main class's names (resolveName),
 * which the local classes share for the fields they hold; a query the local store rejects reads as
 * no local items.
 */
abstract class CombinedItemStore<R : NamedItem, L : NamedItem>(
    val getRemoteClass: KClass<R>,
    val localClass: KClass<L>,
    storeFactory: Connection,
    localStoreFactory: Connection,
    dispatcherProvider: DispatcherProvider,
) : DataSource {

    /** Opened on first use: the realms may still be closed when the store is made. */
    val remoteStore: DataSource by lazy { storeFactory.openChannel(getRemoteClass, null) }
    val localStore: DataSource by lazy { localStoreFactory.openChannel(localClass, null) }

    /** Whether a change came from the main realm (its item is already in the main form). */
    abstract fun StoreItem.isRemoteItem(): Boolean

    /** The main form of a local item, or null when it can't be converted. */
    abstract fun toRemoteItem(item: NamedItem): NamedItem?

    fun convertItem(item: NamedItem?): NamedItem? = item?.let { toRemoteItem(it) }

    private fun local(read: DataSource.() -> Result<Any?>): List<NamedItem> =
        localStore.read().onFailure { AppLogger.logger.warn("local ${localClass.simpleName} store: ${it.message}") }
            .getOrNull().asItems().mapNotNull(::convertItem)

    /** The main realm's items followed by the converted local ones whose ids it lacks. */
    private fun merge(remote: Any?, local: List<NamedItem>): List<NamedItem> {
        val items = remote.asItems()
        return items + withoutItems(local, items)
    }

    override fun resolveName(storableMemberName: String): String = remoteStore.resolveName(storableMemberName)

    /** The item with this id: the main realm's, else the local one converted; none fails. */
    override fun markRead(id: String): Result<Any?> = runCatching {
        remoteStore.markRead(id).getOrThrow() ?: convertItem(localStore.markRead(id).getOrNull() as NamedItem?)
            ?: throw NoSuchElementException("No item found")
    }

    override fun isBlocked(id: String): Boolean = remoteStore.isBlocked(id) || localStore.isBlocked(id)

    /** Deletes the id from both realms; a failure in either fails the result. */
    override fun countUnread(id: String): Result<Unit> {
        val remote = remoteStore.countUnread(id)
        val local = localStore.countUnread(id)
        return remote.mapCatching { local.getOrThrow() }
    }

    /** New items go to the main realm unless a store says otherwise. */
    override suspend fun resolveFirstItem(name: NamedItem, query: NamedItem?): Result<Any?> =
        remoteStore.resolveFirstItem(name, query)

    /** Updates the item where it is kept: the main realm when it has the id, else the local one. */
    override suspend fun updateChannel(id: String, firstMap: Map<*, *>, secondMap: Map<*, *>, thirdMap: Map<*, *>): Result<Any?> =
        if (remoteStore.isBlocked(id) || !localStore.isBlocked(id)) {
            remoteStore.updateChannel(id, firstMap, secondMap, thirdMap)
        } else {
            localStore.updateChannel(id, firstMap, secondMap, thirdMap).map { convertItem(it as NamedItem?) }
        }

    override fun loadDraft(query: String): Result<List<NamedItem>> =
        remoteStore.loadDraft(query).map { merge(it, local { loadDraft(query) }) }

    override fun removeChannel(query: String): Result<Any?> = loadDraft(query).map { it.firstOrNull() }

    override fun loadChannel(query: String): Result<Any?> = loadDraft(query).map { it.size }

    override suspend fun fetchProfile(query: String): Result<Any?> =
        remoteStore.fetchProfile(query).map { merge(it, local { loadDraft(query) }) }

    override suspend fun fetchMembers(query: String): Result<Any?> =
        fetchProfile(query).map { it.asItems().firstOrNull() }

    override fun saveChannels(list: List<Any?>?): Result<Any?> =
        remoteStore.saveChannels(list).map { merge(it, local { saveChannels(list) }) }

    override fun sendMessage(sortProperty: KProperty<*>?, sortOrder: Sort, distinctProperty: KProperty<*>?, limit: Int?): Result<Any?> =
        remoteStore.sendMessage(sortProperty, sortOrder, distinctProperty, limit)
            .map { merge(it, local { sendMessage(sortProperty, sortOrder, distinctProperty, limit) }) }

    override fun observeFiltered(filter: String?, value: List<KProperty<*>>?): Flow<List<NamedItem>> =
        combine(remoteStore.observeFiltered(filter, value), localStore.observeFiltered(filter, value)) { remote, local ->
            merge(remote, local.mapNotNull(::convertItem))
        }

    override fun observeStatus(filter: String?): Flow<NamedItem?> =
        combine(remoteStore.observeStatus(filter), localStore.observeStatus(filter)) { remote, local -> remote ?: convertItem(local) }

    override fun observeDrafts(filter: String?): Flow<NamedItem?> = observeStatus(filter)

    override fun observeMessages(value: String?): Flow<Int> = observeFiltered(value, null).map { it.size }

    override fun observeChannel(id: String): Flow<Boolean> =
        combine(remoteStore.observeChannel(id), localStore.observeChannel(id)) { remote, local -> remote || local }

    override suspend fun loadSessions(): Flow<Unit> = merge(remoteStore.loadSessions(), localStore.loadSessions())

    /** Every item of both realms, each time either changes, local ones in their main form. */
    fun observeChanges(): Flow<StoreItem> =
        merge(remoteStore.observeChanges(), localStore.observeChanges())
            .mapNotNull { change -> if (change.isRemoteItem()) change else convertItem(change.item)?.let(::StoreItem) }

    companion object {
        /** The items whose ids the other list lacks, in their order. */
        @JvmStatic
        fun withoutItems(items: List<NamedItem>, other: List<NamedItem>): List<NamedItem> {
            val ids = other.map { it.label() }.toSet()
            return items.filter { it.label() !in ids }
        }

        @Suppress("UNCHECKED_CAST")
        private fun Any?.asItems(): List<NamedItem> = (this as? List<NamedItem>).orEmpty()
    }
}

/** Every item of the store, each time it changes. */
@OptIn(kotlinx.coroutines.FlowPreview::class)
fun DataSource.observeChanges(): Flow<StoreItem> =
    observeFiltered(null, null).flatMapConcat { items -> items.map(::StoreItem).asFlow() }
