/*
 * Exposes one Realm object class T through the DataSource interface, covering queries, counts,
 * inserts, updates, deletes and change flows whose results are converted to NamedItem. Every
 * operation first asks requireRealm for the provider's current realm, which fails while none is
 * open. One-shot calls report errors as Result failures, while the observe methods log the error
 * and return a fallback flow. The init block starts two collectors on an IO scope. One starts or
 * stops a background job that forwards every change of T into the shared changes flow read by
 * loadSessions. The other mirrors the provider's state so error messages can tell a closed realm
 * from a restarting one.
 */
package app.flow

import app.auth.DispatcherProvider
import app.channel.sync.DataSource
import app.channel.sync.NamedItem
import logging2.AppLogger
import app.messaging2.QueryBuilder
import app.realm.properties.ObjectRow
import app.realm.properties.StorableCompanion
import io.realm.kotlin.Realm
import io.realm.kotlin.notifications.ResultsChange
import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.query.Sort
import io.realm.kotlin.types.RealmObject
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import kotlin.reflect.full.companionObjectInstance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * T must be a RealmObject so it can be queried and copied into the realm, and an ObjectRow, whose
 * toStorable and update are called on results here.
 */
class ReportSource<T>(
    private val realmProvider: RealmSessionManager,
    private val storedClazz: KClass<T>,
    dispatcherProvider: DispatcherProvider,
    private val interceptors: List<Any?>?
) : DataSource where T : RealmObject, T : ObjectRow<*> {
    private var syncJob: Job? = null
    /**
     * Written only by the second init collector and read only by requireRealm to pick its error
     * text. It stays Closed until the provider first emits.
     */
    private var realmState: RealmState = RealmState.Closed
    private val scope = CoroutineScope(dispatcherProvider.io)

    // Emits whenever the stored objects change
    private val changes = MutableSharedFlow<Unit>()
    /**
     * Serialises startSync and stopSync so that quick realm transitions cannot leave two sync jobs
     * running at once.
     */
    private val mutex = Mutex()
    private var flowJob: Job? = null

    init {
        flowJob?.cancel()
        flowJob = scope.launch {
            // A non-null realm (re)starts the forwarding job and null stops it, so changes only
            // fires while a realm is open.
            realmProvider.realmState.collect { realm ->
                // Keep the sync job running only while a realm is available
                if (realm != null) startSync() else stopSync()
            }
        }
        scope.launch {
            realmProvider.state.collect {
                realmState = it
            }
        }
    }

    /**
     * The companion lookup is not wrapped in Result, so a class without a StorableCompanion
     * companion makes this throw to the caller.
     */
    override fun resolveName(storableMemberName: String): String =
        (storedClazz.companionObjectInstance as? StorableCompanion
            ?: throw IllegalStateException("no companion object was found for ${storedClazz.simpleName}")).resolveName(
            storableMemberName
        )

    override fun sendMessage(
        sortProperty: KProperty<*>?,
        sortOrder: Sort,
        distinctProperty: KProperty<*>?,
        limit: Int?
    ): Result<Any?> {
        // Steps are applied in order: sort, then distinct, then limit. For example, limit 5 adds
        // the subquery "TRUEPREDICATE LIMIT(5)". Any failure, including no open realm, becomes a
        // failed Result.
        return runCatching {
            val realm = requireRealm().getOrThrow()
            realm.query(storedClazz, "TRUEPREDICATE").run {
                if (sortProperty != null) {
                    sort(sortProperty.name, sortOrder)
                } else {
                    this
                }
            }.run {
                if (distinctProperty != null) {
                    distinct(distinctProperty.name)
                } else {
                    this
                }
            }.run {
                if (limit != null) {
                    query("TRUEPREDICATE LIMIT($limit)")
                } else {
                    this
                }
            }.find().convertResults()
        }
    }

    override fun loadChannel(query: String): Result<Any?> = runCatching {
        // The Long count from Realm is narrowed to Int.
        requireRealm().getOrThrow().query(storedClazz, query).count().find().toInt()
    }

    override fun saveChannels(list: List<Any?>?): Result<Any?> =
        runCatching {
            // A null list returns every object, while a list returns only objects whose _id is in
            // it.
            val results = if (list == null) {
                requireRealm().getOrThrow().query(storedClazz, "TRUEPREDICATE").find()
            } else {
                // An IN query over the given ids.
                val search = "_id " + QueryBuilder().apply { addIn(list) }.query
                requireRealm().getOrThrow().query(storedClazz, search).find()
            }
            results.convertResults()
        }

    override suspend fun updateChannel(
        id: String,
        firstMap: Map<*, *>,
        secondMap: Map<*, *>,
        thirdMap: Map<*, *>
    ): Result<Any?> =
        updateItem(
            id,
            firstMap,
            secondMap,
            thirdMap
        )

    /**
     * Takes a snapshot of the query's first emission, giving null when nothing matches.
     */
    override suspend fun fetchMembers(query: String): Result<Any?> =
        queryItems(query).mapCatching { it.firstOrNull() }

    /**
     * Deletes the object with this _id; if none exists the write does nothing and the Result still
     * succeeds.
     */
    override fun countUnread(id: String): Result<Unit> = runCatching {
        val realm = requireRealm().getOrThrow()
        val item = realm.query(storedClazz, "_id == \$0", id).first().find()
        realm.writeBlocking {
            // Objects from a query are frozen, so findLatest resolves the live copy inside the
            // write transaction before delete can accept it.
            item?.let { findLatest(it) }?.let { delete(it) }
        }
    }

    override fun loadDraft(query: String): Result<List<NamedItem>> = runCatching {
        requireRealm().getOrThrow().query(storedClazz, query).find().convertResults()
    }

    /**
     * A null filter observes all objects. Each change emits the first converted item, or null when
     * the results are empty. On setup failure the returned flow is empty and completes at once.
     */
    override fun observeDrafts(filter: String?): Flow<NamedItem?> = runCatching {
        val realmQuery = requireRealm().getOrThrow().run {
            filter?.let { query(storedClazz, it) } ?: query(storedClazz, "TRUEPREDICATE")
        }
        realmQuery.asFlow().map { convertChange(it).firstOrNull() }
    }.getOrElse {
        AppLogger.logger.error(
            "Failed to get element for query $filter in ${storedClazz.simpleName} store",
            it
        )
        flowOf()
    }

    /**
     * Tests whether an object with this _id exists. Any failure, including no open realm, is
     * logged and reported as false.
     */
    override fun isBlocked(id: String): Boolean = runCatching {
        requireRealm().getOrThrow().query(storedClazz, "_id == \$0", id).find().isNotEmpty()
    }.onFailure {
        AppLogger.logger.error(
            "Failed to check if item exists",
            it
        )
    }.getOrDefault(false)

    /**
     * Same behaviour as observeDrafts: the first item per change, or an empty flow after a logged
     * failure.
     */
    override fun observeStatus(filter: String?): Flow<NamedItem?> = runCatching {
        val realmQuery = requireRealm().getOrThrow().run {
            filter?.let { query(storedClazz, it) } ?: query(storedClazz, "TRUEPREDICATE")
        }
        realmQuery.asFlow().map { convertChange(it).firstOrNull() }
    }.getOrElse {
        AppLogger.logger.error(
            "Failed to get element for query $filter in ${storedClazz.simpleName} store",
            it
        )
        flowOf()
    }

    override fun observeFiltered(
        filter: String?,
        value: List<KProperty<*>>?
    ): Flow<List<NamedItem>> = runCatching {
        val realmQuery = requireRealm().getOrThrow().run {
            filter?.let { query(storedClazz, it) } ?: query(storedClazz, "TRUEPREDICATE")
        }
        // Passing property names limits notifications to changes of those key paths; null observes
        // every property.
        realmQuery.asFlow(value?.map { it.name }).map { convertChange(it) }
    }.getOrElse {
        AppLogger.logger.error(
            "Failed to get list for query $filter in ${storedClazz.simpleName} store",
            it
        )
        flowOf(
            emptyList()
        )
    }

    /**
     * Subscribers only see change signals emitted after they subscribe.
     */
    override suspend fun loadSessions(): Flow<Unit> =
        changes.asSharedFlow()

    override suspend fun resolveFirstItem(
        name: NamedItem,
        query: NamedItem?
    ): Result<Any?> =
        insertItem(
            name,
            query
        )

    override suspend fun fetchProfile(query: String): Result<Any?> =
        queryItems(query)

    /**
     * Emits the live count for the filter, or all objects when value is null. On failure it emits
     * a single 0.
     */
    override fun observeMessages(value: String?): Flow<Int> = runCatching {
        with(requireRealm().getOrThrow()) {
            value?.let {
                query(storedClazz, it)
            } ?: query(storedClazz, "TRUEPREDICATE")
        }.count().asFlow().map {
            it.toInt()
        }
    }.getOrElse {
        AppLogger.logger.error(
            "Failed to get count for query $value in ${storedClazz.simpleName} store",
            it
        )
        flowOf(
            0
        )
    }

    /**
     * Emits true while an object with this _id exists and false once it is gone; setup failure
     * emits one false.
     */
    override fun observeChannel(id: String): Flow<Boolean> = runCatching {
        with(requireRealm().getOrThrow()) {
            query(storedClazz, "_id == \$0", id)
        }.asFlow().map {
            it.list.isNotEmpty()
        }
    }.getOrElse {
        AppLogger.logger.error("Failed to check if item exists", it)
        flowOf(
            false
        )
    }

    /**
     * Only reads: returns the first match of the query, or null.
     */
    override fun removeChannel(query: String): Result<Any?> =
        loadDraft(query).mapCatching { it.firstOrNull() }

    /**
     * Returns the converted object with this _id, or null if there is none.
     */
    override fun markRead(id: String): Result<Any?> =
        runCatching {
            requireRealm().getOrThrow().query(storedClazz, "_id == \$0", id).find().convertResults()
        }.mapCatching { it.firstOrNull() }

    private suspend fun startSync() {
        mutex.withLock {
            // A new realm replaces the old one, so the collector on the old realm is stopped first.
            syncJob?.cancelAndJoin()
            syncJob = null
            if (syncJob == null) {
                // Runs in the scope with the provider's session context added. If the realm is
                // gone again by then, onSuccess skips collecting and the job simply ends.
                syncJob = scope.launch(realmProvider.session) {
                    requireRealm().onSuccess { realm ->
                        realm.query(storedClazz, "TRUEPREDICATE").asFlow().collect {
                            changes.emit(Unit)
                        }
                    }
                }
            }
        }
    }

    private suspend fun stopSync() {
        mutex.withLock {
            syncJob?.let {
                it.cancelAndJoin()
                syncJob = null
            }
        }
    }

    private fun convertChange(change: ResultsChange<T>): List<NamedItem> =
        runCatching {
            // Conversion is all or nothing: one item that fails makes the whole change convert to
            // an empty list.
            change.list.map { it.toStorable() }
        }.onFailure {
            AppLogger.logger.warn("failed to convert ${storedClazz.simpleName} item to storable", it)
        }.getOrDefault(emptyList())

    private suspend fun insertItem(
        name: NamedItem,
        query: NamedItem?
    ): Result<NamedItem> = runCatching {
        // The label is checked as an _id. For example, inserting label "a" when an object with _id
        // "a" exists fails with IllegalArgumentException. Because isBlocked returns false when no
        // realm is open, that case instead fails at requireRealm.
        if (isBlocked(name.label())) {
            throw IllegalArgumentException("Item ${name.label()} already exists in ${storedClazz.simpleName}")
        } else {
            requireRealm().getOrThrow().write {
                copyToRealm(
                    (storedClazz.companionObjectInstance as StorableCompanion).fromStorable(this, name, query) as T
                )
            }.toStorable()
        }
    }

    private suspend fun queryItems(query: String): Result<List<NamedItem>> =
        runCatching {
            // first() takes only the initial results and then cancels the flow, so this is a
            // one-shot read.
            requireRealm().getOrThrow().query(
                storedClazz,
                query
            ).asFlow().map { convertChange(it) }.first()
        }

    private suspend fun updateItem(
        id: String,
        firstMap: Map<*, *>,
        secondMap: Map<*, *>,
        thirdMap: Map<*, *>
    ): Result<Any?> {
        val result = runCatching {
            val realm = requireRealm().getOrThrow()
            // A missing object becomes a failed Result carrying IllegalArgumentException.
            val item = realm.query(storedClazz, "_id == \$0", id).first().find()
                ?: throw IllegalArgumentException("No item $id of type ${storedClazz.simpleName}")
            item.update(realm, firstMap, secondMap, thirdMap)
        }.getOrElse { return Result.failure(it) }
        return result.onFailure {
            AppLogger.logger.error("Update failed for object ${storedClazz.simpleName}", it)
        }
    }

    /**
     * Reads the provider's current realm without suspending. The cached realmState only chooses
     * the message: Closed gives "realm is closed", and any other state gives "realm is
     * restarting".
     */
    fun requireRealm(): Result<Realm> = runCatching {
        realmProvider.realmState.value ?: throw IllegalStateException(
            when (realmState) {
                RealmState.Closed -> "realm is closed"
                else -> "realm is restarting"
            }
        )
    }

    /**
     * Like convertChange, one item that fails to convert turns the whole result into an empty list
     * after a warning.
     */
    private fun RealmResults<T>.convertResults(): List<NamedItem> =
        runCatching {
            map { it.toStorable() }
        }.onFailure {
            AppLogger.logger.warn("failed to convert ${storedClazz.simpleName} item to storable", it)
        }.getOrDefault(emptyList())
}
