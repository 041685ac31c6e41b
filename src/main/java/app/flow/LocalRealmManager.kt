/*
 * Implements Connection for an on-device Realm database whose state always reports Connected.
 * awaitState opens a realm built by createConfiguration and keeps an already open one only when
 * its name and schema version 6 match; otherwise it first closes that realm through sendRaw. The
 * opened realm goes to realmHolder, and openChannel hands out ReportSource instances over it for
 * four model types. sendRaw closes the realm on the io scope and, when forced, deletes its files
 * through deleteLocalRealm, which falls back to deleting the file at the stored path. The
 * remaining Connection operations fail or throw.
 */
package app.flow

import app.channel.sync.Connection
import app.channel.sync.ConnectionState
import app.channel.sync.DataSource
import app.auth.DispatcherProvider
import app.auth.PreferenceStore
import app.model2.PendingFile
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import io.realm.kotlin.types.TypedRealmObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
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
import kotlin.time.Duration

class LocalRealmManager(
    private val dispatcherProvider: DispatcherProvider,
    private val preferences: PreferenceStore,
) : Connection {

    /**
     * Set when a realm is opened. deleteRealmFiles reads the database path from it, and
     * deleteLocalRealm clears it after a successful delete.
     */
    private var realmConfiguration: RealmConfiguration? = null
    private val schemaClasses: Set<KClass<out TypedRealmObject>> = setOf(
        RLPendingFile::class,
        RLEncodedMessage::class,
        RLEncodedMessageReaction::class,
        RLEncodedPublicUserProfile::class,
        RLEncodedQuotedMessage::class,
        RLLocalChannel::class,
        RLLocalMessageStatus::class
    )
    private val realmHolder = RealmSessionManager()
    private val scope = CoroutineScope(dispatcherProvider.io)
    /**
     * Nothing in this class changes it, so observers always see Connected.
     */
    private val connectionState: MutableStateFlow<ConnectionState> = MutableStateFlow(ConnectionState.Connected)
    private val progressFlow: MutableStateFlow<Float> = MutableStateFlow(1.0f)

    /**
     * onFailure does not alter the Result, so a failed first attempt is returned as a failure even
     * when the manual fallback removes the file.
     */
    private suspend fun deleteLocalRealm(): Result<Unit> =
        runCatching {
            AppLogger.logger.debug("deleting local realm database")
            if (realmConfiguration == null) {
                // After a restart the field is empty, so it is rebuilt from the current preference
                // id; this only finds the right files if that id is unchanged.
                realmConfiguration = createConfiguration()
            }
            // Five retries means at most six attempts, about two seconds apart.
            deleteRealmFiles(maxRetryCounter = 5).getOrThrow()
            realmConfiguration = null
            preferences.setLastLocalRealmDatabasePath(null)
            AppLogger.logger.debug("local realm database deleted successfully")
        }.onFailure { throwable ->
            AppLogger.logger.error("failed to delete local realm, trying manual deletion", throwable)
            val databasePath = preferences.prefs.getString("last_local_realm_database_path", null)
            if (databasePath != null) {
                runCatching {
                    // File.delete reports failure by returning false rather than throwing, so the
                    // stored path is cleared either way.
                    File(databasePath).delete()
                    preferences.setLastLocalRealmDatabasePath(null)
                    AppLogger.logger.debug("local realm database manually deleted successfully")
                }.onFailure { exception ->
                    AppLogger.logger.error("failed to delete local realm database manually", exception)
                }
            }
        }

    override fun observeState(): StateFlow<ConnectionState> = connectionState

    /**
     * The local store has no delay or pause; both this and pause return a failed Result, while
     * setActive throws.
     */
    override suspend fun delay(timeout: Duration): Result<Unit> = Result.failure(
        IllegalStateException("unexpected operation")
    )

    // Succeeds with an empty string once the local realm is open.
    override suspend fun awaitState(isLoggedIn: Boolean): Result<String> {
        // runCatching is inline, so the return inside it leaves awaitState directly with success.
        return runCatching {
            if (isOpen()) {
                val localRealmId = preferences.prefs.getString(
                    "local_realm_database_id",
                    null
                )
                // With id "abc" this gives "local-realm-abc"; with no stored id it is
                // "local-realm".
                val expectedDatabaseName = "local-realm".let {
                    if (localRealmId == null) {
                        it
                    } else {
                        "$it-$localRealmId"
                    }
                }
                // If the stored id changed since the realm was opened, the names differ and the
                // realm is closed and reopened under the new name.
                if (realmConfiguration?.schemaVersion == 6L &&
                    realmConfiguration?.name == expectedDatabaseName
                ) {
                    AppLogger.logger.debug("local realm is already open")
                    return Result.success("")
                }
                AppLogger.logger.debug(
                    "local realm is already open but schema version " +
                            "(${realmConfiguration?.schemaVersion} == 6) " +
                            "or database name (${realmConfiguration?.name} == $expectedDatabaseName) " +
                            "are different"
                )
                // The realm is closed without deleting; a failure is only logged and the open
                // still proceeds.
                sendRaw(null, false).exceptionOrNull()?.let { exception ->
                    AppLogger.logger.error("failed to close (no deletion) local realm", exception)
                }
            }
            AppLogger.logger.debug("Open local realm store factory")
            val configuration = createConfiguration()
            realmConfiguration = configuration
            // An exception thrown here becomes a failed Result, and realmConfiguration already
            // points at the new configuration.
            val realm = Realm.open(configuration)
            // The path is recorded so that deleteLocalRealm's manual fallback can find the file
            // later.
            preferences.setLastLocalRealmDatabasePath(realmConfiguration?.path)
            realmHolder.open(realm)
        }.map { "" }
    }

    override fun openChannel(
        type: KClass<*>,
        params: List<*>?
    ): DataSource {
        // awaitState must have succeeded first.
        if (realmHolder.realmState.value == null) {
            throw IllegalStateException("Cannot provide store. Realm is not open.")
        }
        // The match compares KClass values exactly. For example, PendingFile::class yields a
        // ReportSource over RLPendingFile, and any other type throws.
        return when (type) {
            PendingFile::class -> ReportSource(realmHolder, RLPendingFile::class, dispatcherProvider, null)
            EncodedMessage::class -> ReportSource(realmHolder, RLEncodedMessage::class, dispatcherProvider, null)
            LocalChannel::class -> ReportSource(realmHolder, RLLocalChannel::class, dispatcherProvider, null)
            LocalMessageStatus::class -> ReportSource(realmHolder, RLLocalMessageStatus::class, dispatcherProvider, null)
            else -> throw IllegalArgumentException("no provider for class ${type.simpleName}")
        }
    }

    override fun setActive(recreateRealm: Boolean) {
        throw IllegalStateException("unexpected operation")
    }

    /**
     * Each call returns a new flow that holds a single Unit.
     */
    override fun getScope(): Flow<Unit> = MutableStateFlow(Unit)

    /**
     * suspendCoroutine suspends the caller until the job launched on the io scope resumes it with
     * the close or delete Result. The close must come first because deleteRealm refuses files of
     * an open realm.
     */
    override suspend fun sendRaw(messagingId: String?, force: Boolean): Result<Unit> =
        suspendCoroutine { continuation ->
            scope.launch {
                val result = runCatching {
                    realmHolder.close()
                    if (force) {
                        deleteLocalRealm().getOrThrow()
                    }
                }
                continuation.resume(result)
            }
        }

    override suspend fun pause(timeout: Duration): Result<Unit> = Result.failure(
        IllegalStateException("unexpected operation")
    )

    /**
     * A realm counts as open only if the holder has one and it is not closed.
     */
    override fun isOpen(): Boolean {
        val realm = realmHolder.realmState.value
        return realm != null && !realm.isClosed()
    }

    /**
     * The name is read from preferences on every call, so two calls can give different names if
     * local_realm_database_id changes in between.
     */
    fun createConfiguration(): RealmConfiguration {
        val localRealmId = preferences.prefs.getString(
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
        // The 6L schema version here must equal the check in awaitState. Otherwise every open
        // closes and reopens the realm. The builder rejects any schema class that is not a
        // processed realm model.
        return RealmConfiguration.Builder(schemaClasses)
            .name(databaseName)
            .schemaVersion(6L)
            .build()
    }

    // Retries every two seconds while retries are left.
    suspend fun deleteRealmFiles(maxRetryCounter: Int): Result<Unit> {
        val result = runCatching {
            // A missing configuration fails as well and goes through the same retry path.
            val realmConfig = realmConfiguration ?: throw IllegalStateException("Realm config is null")
            val databasePath = realmConfig.path
            // If no file exists, the call succeeds without calling deleteRealm.
            if (File(databasePath).exists()) {
                // Files still there after the delete fail the check and trigger a retry.
                Realm.deleteRealm(realmConfig)
                check(!File(databasePath).exists()) {
                    "It's not allowed to delete the file associated with an open Realm. " +
                            "Remember to call 'close()' on the instances of the realm before deleting its file: " +
                            "$databasePath"
                }
            }
        }
        // On failure, the recursive call's result replaces this attempt's result.
        return result.exceptionOrNull()?.let { throwable ->
            AppLogger.logger.error("Failed to delete realm", throwable)
            // With 5, the recursive calls get 4, 3, 2, 1 and 0, and the call with 0 returns its
            // own failure.
            return if (maxRetryCounter > 0) {
                kotlinx.coroutines.delay(2000)
                deleteRealmFiles(maxRetryCounter = maxRetryCounter - 1)
            } else {
                result
            }
        } ?: result
    }

}
