/*
 * Implements DataSource with no storage at all: the class holds no fields, so every instance
 * behaves alike and calls may come in any order.
 */
package app.channel.sync

import io.realm.kotlin.query.Sort
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlin.reflect.KProperty

/**
 * Every Result-returning call fails with NotImplementedError. Observers emit one fixed value and
 * complete: nothing for loadSessions and observeDrafts, null, false, 0 or an empty list. isBlocked
 * (contains) is always false.
 */
class NoOpChannelStore : DataSource {

    /**
     * The argument is ignored; every name gets the same constant back.
     */
    override fun resolveName(storableMemberName: String): String {
        return ""
    }

    /**
     * Reported as a failed Result, not thrown, so callers meet NotImplementedError only through
     * getOrThrow or exceptionOrNull.
     */
    override fun countUnread(id: String): Result<Unit> {
        return Result.failure(NotImplementedError())
    }

    override fun sendMessage(
        sortProperty: KProperty<*>?,
        sortOrder: Sort,
        distinctProperty: KProperty<*>?,
        limit: Int?
    ): Result<Any?> {
        // Sort, distinct and limit are all ignored, so a null or zero limit changes nothing.
        return Result.failure(NotImplementedError())
    }

    /**
     * Completes immediately, so collectors return at once.
     */
    override suspend fun loadSessions(): Flow<Unit> {
        return flowOf()
    }

    override suspend fun resolveFirstItem(name: NamedItem, query: NamedItem?): Result<Any?> {
        return Result.failure(NotImplementedError())
    }

    override fun observeChannel(id: String): Flow<Boolean> {
        // The id is not checked, so a known and an unknown id look the same.
        return flowOf(false)
    }

    override fun loadDraft(query: String): Result<List<NamedItem>> {
        return Result.failure(NotImplementedError())
    }

    override fun markRead(id: String): Result<Any?> {
        return Result.failure(NotImplementedError())
    }

    override fun observeMessages(value: String?): Flow<Int> {
        // Emits 0 once for any value, null included.
        return flowOf(0)
    }

    override suspend fun fetchMembers(query: String): Result<Any?> {
        return Result.failure(NotImplementedError())
    }

    override fun saveChannels(list: List<Any?>?): Result<Any?> {
        return Result.failure(NotImplementedError())
    }

    override suspend fun updateChannel(
        id: String,
        firstMap: Map<*, *>,
        secondMap: Map<*, *>,
        thirdMap: Map<*, *>
    ): Result<Any?> {
        // Neither the id nor any of the three maps is read, so empty maps give the same failure.
        return Result.failure(NotImplementedError())
    }

    override suspend fun fetchProfile(query: String): Result<Any?> {
        return Result.failure(NotImplementedError())
    }

    override fun removeChannel(query: String): Result<Any?> {
        return Result.failure(NotImplementedError())
    }

    override fun loadChannel(query: String): Result<Any?> {
        return Result.failure(NotImplementedError())
    }

    override fun observeDrafts(filter: String?): Flow<NamedItem?> {
        // Empty, unlike observeStatus: first() on this flow throws NoSuchElementException, while
        // on observeStatus it returns null.
        return flowOf()
    }

    override fun isBlocked(id: String): Boolean {
        return false
    }

    override fun observeStatus(filter: String?): Flow<NamedItem?> {
        return flowOf(null)
    }

    override fun observeFiltered(filter: String?, value: List<KProperty<*>>?): Flow<List<NamedItem>> {
        // Filter and property list are both ignored; the single emission is an empty list even for
        // a null or empty list.
        return flowOf(emptyList())
    }

}
