/*
 * Keeps one local Realm per signed-in user open behind a Connection and shares it through
 * realmHolder. awaitState opens the realm, or switches it to another user, under the mutex.
 * sendRaw closes it and, when forced, deletes the database. openChannel hands out ReportSource
 * data sources over the open realm. connectionState goes to Connecting and then Connected on open
 * and to Disconnected on close. realmConfiguration and the stored last path record which file to
 * reuse or delete.
 */
package app.flow

import app.auth.DispatcherProvider
import app.auth.PreferenceStore
import app.channel.sync.Connection
import app.channel.sync.ConnectionState
import app.channel.sync.DataSource
import app.model2.Attachment
import app.model2.CalendarEvent
import app.model2.CategoryItem
import app.model2.Folder
import app.model2.Invitation
import app.model2.JoinOrganizationRequest
import app.model2.KnownLooper
import app.model2.MessageDraft
import app.model2.Notification2
import app.model2.ChannelSetting
import app.model2.Identity
import app.model2.Organization
import app.model2.PrivateOrganization
import app.model2.PrivateUserProfile
import app.model2.PublicUserProfile
import com.google.firebase.auth.FirebaseAuth
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging2.AppLogger
import ws.loops.common.model.Channel
import ws.loops.common.model.Message
import ws.loops.common.model.MessageStatus
import ws.loops.common.store.realm.model.RLAccountSetupTask
import ws.loops.common.store.realm.model.RLAttachment
import ws.loops.common.store.realm.model.RLCalendarEvent
import ws.loops.common.store.realm.model.RLFolder
import ws.loops.common.store.realm.model.RLInvite
import ws.loops.common.store.realm.model.RLJoinOrganizationRequest
import ws.loops.common.store.realm.model.RLKnownLooper
import ws.loops.common.store.realm.model.RLMessageDraft
import ws.loops.common.store.realm.model.RLTask
import ws.loops.common.store.realm.model.RLTemplate
import ws.loops.common.store.realm.model.RLChannel
import ws.loops.common.store.realm.model.RLChannelSetting
import ws.loops.common.store.realm.model.RLIdentity
import ws.loops.common.store.realm.model.RLMessage
import ws.loops.common.store.realm.model.RLMessageReaction
import ws.loops.common.store.realm.model.RLMessageStatus
import ws.loops.common.store.realm.model.RLOAuthAuthenticatedPlatform
import ws.loops.common.store.realm.model.RLOrganization
import ws.loops.common.store.realm.model.RLPrivateOrganization
import ws.loops.common.store.realm.model.RLFeature
import ws.loops.common.store.realm.model.RLPrivateUserProfile
import ws.loops.common.store.realm.model.RLPublicUserProfile
import ws.loops.common.store.realm.model.RLPushToken
import ws.loops.common.store.realm.model.RLTranscriptionWordInfo
import ws.loops.common.store.realm.model.RLWorkingHours
import java.io.File
import kotlin.reflect.KClass
import kotlin.time.Duration

/**
 * The Connection of the app's main realm, one realm file per signed-in user ("realm-<user id>").
 * Realm's device sync (its App, user login and sync session) is not served here, so this realm is
 * local only: awaitState opens it for the signed-in Firebase user and succeeds with that user's id,
 * and the waits for local changes to go out (delay) or server changes to come in (pause) have
 * nothing to wait for once the realm is open.
 */
class RealmManager(
    private val dispatcherProvider: DispatcherProvider,
    val preferences: PreferenceStore,
) : Connection {

    /**
     * Shared with every ReportSource from openChannel; isOpen and openChannel read the realm from
     * its realmState.
     */
    private val realmHolder = RealmSessionManager()
    /**
     * Taken by both awaitState and sendRaw, so an open, user switch or delete cannot interleave
     * with another.
     */
    private val mutex = Mutex()
    /**
     * Configuration of the realm last opened. It is null before the first open and after a forced
     * delete; a close without force keeps it, so a later sendRaw still finds the file.
     */
    private var realmConfiguration: RealmConfiguration? = null
    val connectionState: MutableStateFlow<ConnectionState> = MutableStateFlow(ConnectionState.Disconnected)

    // A reset request of the realm (getScope), which the launcher answers with a sync of the store only; Realm sync
    // (not served) sends none here.
    val eventFlow = MutableSharedFlow<Unit>(replay = 1)

    /**
     * The file name comes from the user id, so user "u1" gets "realm-u1"; every configuration uses
     * SCHEMA_VERSION.
     */
    fun createConfiguration(userId: String): RealmConfiguration =
        RealmConfiguration.Builder(schemaClasses)
            .name("realm-$userId")
            .schemaVersion(SCHEMA_VERSION)
            .build()

    /**
     * runCatching turns a missing user or a failing Realm.open into a failed Result instead of a
     * throw.
     */
    override suspend fun awaitState(isLoggedIn: Boolean): Result<String> = runCatching {
        mutex.withLock {
            val userId = FirebaseAuth.getInstance().currentUser?.uid
                ?: throw IllegalStateException("no user is signed in")
            val configuration = createConfiguration(userId)
            // Compares file names, so a second call for user "u1" while "realm-u1" is open returns
            // "u1" at once; the return@withLock value becomes the Result.
            if (isOpen() && realmConfiguration?.name == configuration.name) return@withLock userId
            // Another user's realm is closed (its files stay) before this user's is opened.
            closeRealm()
            AppLogger.logger.debug("Open realm store factory")
            connectionState.value = ConnectionState.Connecting
            val realm = Realm.open(configuration)
            // Set only after Realm.open returns, so a failed open does not record the new file.
            realmConfiguration = configuration
            // Storing the path lets sendRaw delete this file even when no configuration is held in
            // memory.
            preferences.setLastRealmDatabasePath(configuration.path)
            realmHolder.open(realm)
            connectionState.value = ConnectionState.Connected
            userId
        }
    }

    /**
     * The file to act on comes from realmConfiguration, then one built from messagingId, then the
     * stored path. With no configuration, a null messagingId and force true, only the single
     * stored file is deleted. Without force the realm is just closed.
     */
    override suspend fun sendRaw(messagingId: String?, force: Boolean): Result<Unit> = runCatching {
        mutex.withLock {
            val configuration = realmConfiguration
                ?: messagingId?.let { createConfiguration(it) }
            closeRealm()
            if (force) {
                // The stored path is used only when no configuration could be found or built.
                val path = configuration?.path ?: preferences.prefs.getString("last_realm_database_path", null)
                if (configuration != null) {
                    // Realm.deleteRealm is given the configuration, not the path, and is called
                    // after the realm is closed.
                    Realm.deleteRealm(configuration)
                } else if (path != null) {
                    File(path).delete()
                }
                // Both records are cleared, so a later sendRaw without messagingId finds nothing
                // to delete.
                realmConfiguration = null
                preferences.setLastRealmDatabasePath(null)
                AppLogger.logger.debug("realm database deleted")
            }
        }
    }

    /**
     * Sets Disconnected every time, even when no realm was held.
     */
    private suspend fun closeRealm() {
        realmHolder.close()
        connectionState.value = ConnectionState.Disconnected
    }

    // Nothing to upload without a sync session: succeeds while the realm is open.
    override suspend fun delay(timeout: Duration): Result<Unit> = requireOpen()

    // Nothing to download without a sync session: succeeds while the realm is open.
    override suspend fun pause(timeout: Duration): Result<Unit> = requireOpen()

    /**
     * check throws IllegalStateException, which runCatching returns as a failure.
     */
    private fun requireOpen(): Result<Unit> = runCatching {
        check(isOpen()) { "realm is not open" }
    }

    override fun observeState(): StateFlow<ConnectionState> = connectionState

    /** Pauses (false) or resumes (true) the connection of an open realm. */
    override fun setActive(recreateRealm: Boolean) {
        // On a closed realm the call is ignored, so the state never reads Connected while nothing
        // is open. Only the state flow changes; the realm itself stays open.
        if (!isOpen()) return
        connectionState.value = if (recreateRealm) ConnectionState.Connected else ConnectionState.Disconnected
    }

    /**
     * A realm still held but closed elsewhere counts as not open.
     */
    override fun isOpen(): Boolean {
        val realm = realmHolder.realmState.value
        return realm != null && !realm.isClosed()
    }

    /**
     * Only checks that a realm is held, not that it is still open, and each call builds a new
     * ReportSource over the shared holder.
     */
    override fun openChannel(type: KClass<*>, params: List<*>?): DataSource {
        if (realmHolder.realmState.value == null) {
            throw IllegalStateException("Cannot provide store. Realm is not open.")
        }
        return when (type) {
            Channel::class -> ReportSource(realmHolder, RLChannel::class, dispatcherProvider, params)
            Message::class -> ReportSource(realmHolder, RLMessage::class, dispatcherProvider, params)
            Attachment::class -> ReportSource(realmHolder, RLAttachment::class, dispatcherProvider, params)
            PublicUserProfile::class -> ReportSource(realmHolder, RLPublicUserProfile::class, dispatcherProvider, params)
            Organization::class -> ReportSource(realmHolder, RLOrganization::class, dispatcherProvider, params)
            Identity::class -> ReportSource(realmHolder, RLIdentity::class, dispatcherProvider, params)
            PrivateUserProfile::class -> ReportSource(realmHolder, RLPrivateUserProfile::class, dispatcherProvider, params)
            PrivateOrganization::class -> ReportSource(realmHolder, RLPrivateOrganization::class, dispatcherProvider, params)
            MessageStatus::class -> ReportSource(realmHolder, RLMessageStatus::class, dispatcherProvider, params)
            ChannelSetting::class -> ReportSource(realmHolder, RLChannelSetting::class, dispatcherProvider, params)
            // Some model classes map to realm classes of another name: Notification2 to RLTask,
            // Folder to RLTemplate, CategoryItem to RLFolder.
            Notification2::class -> ReportSource(realmHolder, RLTask::class, dispatcherProvider, params)
            Folder::class -> ReportSource(realmHolder, RLTemplate::class, dispatcherProvider, params)
            CategoryItem::class -> ReportSource(realmHolder, RLFolder::class, dispatcherProvider, params)
            MessageDraft::class -> ReportSource(realmHolder, RLMessageDraft::class, dispatcherProvider, params)
            CalendarEvent::class -> ReportSource(realmHolder, RLCalendarEvent::class, dispatcherProvider, params)
            Invitation::class -> ReportSource(realmHolder, RLInvite::class, dispatcherProvider, params)
            JoinOrganizationRequest::class -> ReportSource(realmHolder, RLJoinOrganizationRequest::class, dispatcherProvider, params)
            KnownLooper::class -> ReportSource(realmHolder, RLKnownLooper::class, dispatcherProvider, params)
            else -> throw IllegalArgumentException("no provider for class ${type.simpleName}")
        }
    }

    /**
     * replay = 1 gives a late collector the last emission; nothing in this class emits.
     */
    override fun getScope(): Flow<Unit> = eventFlow

    companion object {
        const val SCHEMA_VERSION = 2L

        /**
         * The realm schema also holds classes that openChannel never serves, such as
         * RLMessageReaction, RLPushToken and RLFeature.
         */
        private val schemaClasses = setOf(
            RLChannel::class,
            RLMessage::class,
            RLMessageReaction::class,
            RLTranscriptionWordInfo::class,
            RLAttachment::class,
            RLPublicUserProfile::class,
            RLOrganization::class,
            RLIdentity::class,
            RLPrivateUserProfile::class,
            RLPushToken::class,
            RLOAuthAuthenticatedPlatform::class,
            RLAccountSetupTask::class,
            RLWorkingHours::class,
            RLMessageStatus::class,
            RLChannelSetting::class,
            RLTask::class,
            RLTemplate::class,
            RLFolder::class,
            RLMessageDraft::class,
            RLCalendarEvent::class,
            RLInvite::class,
            RLJoinOrganizationRequest::class,
            RLPrivateOrganization::class,
            RLFeature::class,
            RLKnownLooper::class,
        )
    }
}
