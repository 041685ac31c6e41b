/*
 * Declares the operations each store offers; CombinedItemStore implements them by consulting a
 * main and a local store and merging their items.
 */
package app.channel.sync

import io.realm.kotlin.query.Sort
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.Flow

/**
 * Data access keyed by string ids and realm query strings. Results come back as Result values;
 * items are the stored class's domain form (NamedItem).
 */
interface DataSource {
    /**
     * Emits the matching items again each time the store changes; observeChanges splits each list
     * into single StoreItem values.
     */
    fun observeFiltered(filter: String?, value: List<KProperty<*>>?): Flow<List<NamedItem>>
    fun removeChannel(query: String): Result<Any?>
    suspend fun fetchMembers(query: String): Result<Any?>
    suspend fun resolveFirstItem(name: NamedItem, query: NamedItem?): Result<Any?>
    fun isBlocked(id: String): Boolean
    /**
     * CombinedItemStore uses this as a lookup by id, and it fails when neither realm holds the id.
     */
    fun markRead(id: String): Result<Any?>
    fun observeDrafts(filter: String?): Flow<NamedItem?>
    fun loadChannel(query: String): Result<Any?>
    suspend fun updateChannel(id: String, firstMap: Map<*, *>, secondMap: Map<*, *>, thirdMap: Map<*, *>): Result<Any?>
    fun loadDraft(query: String): Result<List<NamedItem>>
    fun sendMessage(sortProperty: KProperty<*>?, sortOrder: Sort, distinctProperty: KProperty<*>?, limit: Int?): Result<Any?>
    fun saveChannels(list: List<Any?>?): Result<Any?>
    fun observeMessages(value: String?): Flow<Int>
    fun resolveName(storableMemberName: String): String
    /**
     * CombinedItemStore calls this on both realms to delete the id, and the result fails if either
     * call fails.
     */
    fun countUnread(id: String): Result<Unit>
    suspend fun loadSessions(): Flow<Unit>
    fun observeChannel(id: String): Flow<Boolean>
    fun observeStatus(filter: String?): Flow<NamedItem?>
    suspend fun fetchProfile(query: String): Result<Any?>
}
