package app.channel.sync

import app.store.SortOrder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlin.reflect.KProperty1

/**
 * Every Result-returning call fails with NotImplementedError. Observers emit one fixed value and
 * complete: nothing for observeChanges and observeAll, null, false, 0 or an empty list. contains
 * is always false.
 */
class NoOpChannelStore : ChannelRepository {

    override fun fieldName(storableMemberName: String): String {
        return ""
    }

    override suspend fun delete(id: String?): Result<Unit> {
        return Result.failure(NotImplementedError())
    }

    override fun query(
        where: KProperty1<*, *>?,
        sortOrder: SortOrder,
        sortBy: KProperty1<*, *>?,
        limit: Int?
    ): Result<List<StorableItem>> {
        return Result.failure(NotImplementedError())
    }

    /**
     * Completes immediately, so collectors such as MemberListSync return at once.
     */
    override suspend fun observeChanges(): Flow<StoreItem> {
        return flowOf()
    }

    override suspend fun save(item: StorableItem?, previous: StorableItem?): Result<StorableItem> {
        return Result.failure(NotImplementedError())
    }

    override fun observeExists(id: String): Flow<Boolean> {
        return flowOf(false)
    }

    override fun search(query: String): Result<List<StorableItem>> {
        return Result.failure(NotImplementedError())
    }

    override fun get(id: String): Result<StorableItem> {
        return Result.failure(NotImplementedError())
    }

    override fun observeCount(id: String?): Flow<Int> {
        return flowOf(0)
    }

    override fun searchIds(query: String): Result<List<String>> {
        return Result.failure(NotImplementedError())
    }

    override fun saveAll(items: List<StorableItem>?): Result<List<StorableItem>> {
        return Result.failure(NotImplementedError())
    }

    override suspend fun update(
        id: String?,
        set: Map<String, Any?>?,
        add: Map<String, Any?>?,
        remove: Map<String, Any?>?
    ): Result<StorableItem> {
        return Result.failure(NotImplementedError())
    }

    override suspend fun refresh(id: String?): Result<StorableItem> {
        return Result.failure(NotImplementedError())
    }

    override fun load(id: String): Result<StorableItem?> {
        return Result.failure(NotImplementedError())
    }

    override fun count(query: String): Result<Int> {
        return Result.failure(NotImplementedError())
    }

    override fun observeAll(parentId: String?): Flow<StorableItem> {
        return flowOf()
    }

    override fun contains(id: String): Boolean {
        return false
    }

    override fun observe(id: String?): Flow<StorableItem?> {
        return flowOf(null)
    }

    override fun observeMany(id: String?, ids: List<String>?): Flow<List<StorableItem>> {
        return flowOf(emptyList())
    }

}
