package app.flow

import app.channel.sync.Connection
import app.channel.sync.ConnectionState
import app.channel.sync.DataSource
import app.auth.DispatcherProvider
import app.auth.PreferenceStore
import app.model2.PendingFile
import io.realm.kotlin.internal.interop.SchemaMode
import io.realm.kotlin.internal.interop.realmcJNI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging2.AppLogger
import ws.loops.common.model.local.EncodedMessage
import ws.loops.common.model.local.LocalChannel
import ws.loops.common.model.local.LocalMessageStatus
import ws.loops.common.store.realm.model.local.RLEncodedMessage
import ws.loops.common.store.realm.model.local.RLEncodedMessageReaction
import ws.loops.common.store.realm.model.local.RLEncodedPublicUserProfile
import ws.loops.common.store.realm.model.local.RLEncodedQuotedMessage
import ws.loops.common.store.realm.model.local.RLLocalChannel
import ws.loops.common.store.realm.model.local.RLLocalMessageStatus
import ws.loops.common.store.realm.model.local.RLPendingFile
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.reflect.KClass

/**
 * A Connection backed by a local realm only. Upload, download and reset always fail or throw. This
 * class never changes the Connected state or the 1.0 progress it starts with.
 */
class LocalRealmManager(
    private val dispatcherProvider: DispatcherProvider,
    private val preferences: PreferenceStore,
) : Connection {

    private var realmConfiguration: jd.w0_2? = null
    private val schemaClasses: Set<KClass<*>> = setOf(
        RLPendingFile::class,
        RLEncodedMessage::class,
        RLEncodedMessageReaction::class,
        RLEncodedPublicUserProfile::class,
        RLEncodedQuotedMessage::class,
        RLLocalChannel::class,
        RLLocalMessageStatus::class
    )
    private val realmHolder = OwnerHolder()
    private val scope = CoroutineScope(app.jobs.X_2.c)
    private val connectionState: MutableStateFlow<ConnectionState> = MutableStateFlow(ConnectionState.Connected)
    private val progressFlow: MutableStateFlow<Float> = MutableStateFlow(1.0f)

    /**
     * Builds a configuration first if none is set, because the file path comes from it. If
     * deletion still fails after its retries, it deletes the last stored path by hand. The
     * returned Result stays the original failure either way.
     */
    private suspend fun deleteLocalRealm(): Result<Unit> =
        runCatching {
            AppLogger.logger.debug("deleting local realm database")
            if (realmConfiguration == null) {
                realmConfiguration = createConfiguration()
            }
            // Five retries two seconds apart give up to six attempts and about ten seconds of
            // waiting.
            deleteRealmFiles(maxRetryCounter = 5).getOrThrow()
            // Cleared only after the files are gone, so the next open builds a fresh
            // configuration.
            realmConfiguration = null
            preferences.setLastLocalRealmDatabasePath(null)
            AppLogger.logger.debug("local realm database deleted successfully")
        }.onFailure { throwable ->
            AppLogger.logger.error("failed to delete local realm, trying manual deletion", throwable)
            val databasePath = preferences.sharedPreferences.getString("last_local_realm_database_path", null)
            if (databasePath != null) {
                runCatching {
                    // File.delete returns false rather than throwing when it cannot remove the
                    // file. That result is ignored, so the stored path is cleared anyway.
                    File(databasePath).delete()
                    preferences.setLastLocalRealmDatabasePath(null)
                    AppLogger.logger.debug("local realm database manually deleted successfully")
                }.onFailure { exception ->
                    AppLogger.logger.error("failed to delete local realm database manually", exception)
                }
            }
        }

    override fun observeConnectionState(): StateFlow<ConnectionState> = connectionState

    override suspend fun uploadChanges(timeoutMillis: Long): Result<Unit> = Result.failure(
        IllegalStateException("unexpected operation")
    )

    // Succeeds with an empty string once the local realm is open.
    override suspend fun open(openForce: Boolean): Result<String> {
        return runCatching {
            if (isOpen()) {
                val localRealmId = preferences.sharedPreferences.getString(
                    "local_realm_database_id",
                    null
                )
                // With id "abc" the expected name is "local-realm-abc"; with no id it is
                // "local-realm". This must match createConfiguration.
                val expectedDatabaseName = "local-realm".let {
                    if (localRealmId == null) {
                        it
                    } else {
                        "$it-$localRealmId"
                    }
                }
                // An open realm is reused only when both schema version 6 and the name match.
                // Otherwise it is closed without deleting data and opened again.
                if (realmConfiguration?.e == 6L &&
                    realmConfiguration?.d == expectedDatabaseName
                ) {
                    AppLogger.logger.debug("local realm is already open")
                    return Result.success("")
                }
                AppLogger.logger.debug(
                    "local realm is already open but schema version " +
                            "(${realmConfiguration?.e} == 6) " +
                            "or database name (${realmConfiguration?.d} == $expectedDatabaseName) " +
                            "are different"
                )
                // A failed close is only logged, so opening still goes ahead.
                close(null, false).exceptionOrNull()?.let { exception ->
                    AppLogger.logger.error("failed to close (no deletion) local realm", exception)
                }
            }
            AppLogger.logger.debug("Open local realm store factory")
            val configuration = createConfiguration()
            realmConfiguration = configuration
            val realm = app.dispatch2.D0(configuration)
            // Storing the path lets deleteLocalRealm fall back to deleting the file by hand.
            preferences.setLastLocalRealmDatabasePath(realmConfiguration?.c)
            // Publishing to the holder is what makes isOpen and provideStore see the new realm.
            realmHolder.realm.update { realm }
        }.map { "" }
    }

    override fun provideStore(
        clazz: KClass<*>,
        parentKey: List<*>?
    ): DataSource {
        // Stores are handed out only while a realm is open. Only four model types are mapped, and
        // any other type throws IllegalArgumentException.
        if (realmHolder.realm.value == null) {
            throw IllegalStateException("Cannot provide store. Realm is not open.")
        }
        return when (clazz) {
            PendingFile::class -> RealmDataSource(realmHolder, RLPendingFile::class, dispatcherProvider, null)
            EncodedMessage::class -> RealmDataSource(realmHolder, RLEncodedMessage::class, dispatcherProvider, null)
            LocalChannel::class -> RealmDataSource(realmHolder, RLLocalChannel::class, dispatcherProvider, null)
            LocalMessageStatus::class -> RealmDataSource(realmHolder, RLLocalMessageStatus::class, dispatcherProvider, null)
            else -> throw IllegalArgumentException("no provider for class ${clazz.n()}")
        }
    }

    override fun reset(recreateRealm: Boolean) {
        throw IllegalStateException("unexpected operation")
    }

    override fun observeSyncEvents(): Flow<Unit> = MutableStateFlow(Unit)

    /**
     * Runs on this manager's own scope and resumes the caller with the Result, so failures come
     * back as a value. The holder is closed before deletion, because files of an open realm cannot
     * be deleted.
     */
    override suspend fun close(progress: String?, deleteData: Boolean): Result<Unit> =
        suspendCoroutine { continuation ->
            scope.launch {
                val result = runCatching {
                    realmHolder.close()
                    if (deleteData) {
                        deleteLocalRealm().getOrThrow()
                    }
                }
                continuation.resume(result)
            }
        }

    override suspend fun downloadChanges(timeoutMillis: Long): Result<Unit> = Result.failure(
        IllegalStateException("unexpected operation")
    )

    override fun isOpen(): Boolean {
        val realm = realmHolder.realm.value
        return realm != null && !(realm as app.dispatch2.D0).w.a()
    }

    fun createConfiguration(): jd.w0_2 {
        val localRealmId = preferences.sharedPreferences.getString(
            "local_realm_database_id",
            null
        )
        val databaseName = "local-realm".let {
            if (localRealmId == null) {
                it
            } else {
                "$it-$localRealmId"
            }
        }
        // Fails fast with IllegalArgumentException naming any schema class that is not a processed
        // realm model.
        schemaClasses.forEach { kClass ->
            requireNotNull(Ua.g_2.Y(kClass)) {
                "Only subclasses of RealmObject and EmbeddedRealmObject " +
                        "are allowed in the schema. Found: ${kClass.k()}. " +
                        "If ${kClass.k()} is a valid subclass: This class has not " +
                        "been modified by the Realm Compiler Plugin. Has the Realm Gradle Plugin " +
                        "been applied to the project with this model class?"
            }
        }
        val directory = nd.b_2.a()
        ed.b_2.x(databaseName)
        val logger = D5.b_2()
        val notificationDispatcherFactory = qd.a_2.a("notifier-$databaseName")
        val writeDispatcherFactory = qd.a_2.a("writer-$databaseName")

        // The 6L schema version here must equal the check in open. Otherwise every open closes and
        // reopens the realm.
        return jd.w0_2(
            directory,
            databaseName,
            schemaClasses,
            Long.MAX_VALUE,
            notificationDispatcherFactory,
            writeDispatcherFactory,
            6L,
            SchemaMode.RLM_SCHEMA_MODE_AUTOMATIC,
            logger
        )
    }

    // Retries every two seconds while retries are left.
    suspend fun deleteRealmFiles(maxRetryCounter: Int): Result<Unit> {
        val result = runCatching {
            val realmConfig = realmConfiguration ?: throw IllegalStateException("Realm config is null")
            val databasePath = realmConfig.c
            if (nd.c_2.a(databasePath)) {
                // The native call reports through a one-element array. False means nothing was
                // deleted, which fails the check and triggers a retry.
                val didDelete = booleanArrayOf(false)
                realmcJNI.realm_delete_files(databasePath, didDelete)
                val out = didDelete[0]
                check(out) {
                    "It's not allowed to delete the file associated with an open Realm. " +
                            "Remember to call 'close()' on the instances of the realm before deleting its file: " +
                            "$databasePath"
                }
            }
        }
        // Each failure is logged. Once the counter reaches zero, the last failure is returned.
        return result.exceptionOrNull()?.let { throwable ->
            AppLogger.logger.error("Failed to delete realm", throwable)
            return if (maxRetryCounter > 0) {
                delay(2000)
                deleteRealmFiles(maxRetryCounter = maxRetryCounter - 1)
            } else {
                result
            }
        } ?: result
    }

}
