/*
 * Implements the Messenger entry point by building channel, message, profile, attachment and
 * notification helpers over one store connection and handing them out through provider methods.
 * authenticate runs under a mutex: it reads the user's identity, runs updateProfile, and then
 * starts a background job that keeps observing that identity. While that job is active, later
 * calls return at once, and disconnect cancels it. updateProfile records the active profile and
 * then pushes onboarding data left in preferences: a profile photo path, company form answers and
 * working hours. A pending item whose upload or write fails stays in preferences, so the next
 * update retries it.
 */
package app.messaging2

import android.content.Context
import android.net.Uri
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import androidx.core.net.toFile
import app.auth.DispatcherProvider
import app.auth.OnboardingListener
import app.auth.UserSession
import app.channel.sync.ChannelStore
import app.channel.sync.Connection
import app.channel.sync.MessageStatusStore
import app.channel.sync.MessageStore
import app.persistence.fetchWithDefaults
import metrics.MetricsProvider
import logging2.AppLogger
import app.media4.FileUploader
import app.media4.FileUtilsProvider
import app.model2.Identity
import app.model2.PrivateUserProfile
import app.model2.PublicUserProfile
import app.model2.ViewEvent
import app.auth.PreferenceStore
import app.tracking.setUserProperties
import app.tracking.trackEvent
import app.tracking.usageEvent
import com.bumptech.glide.d_2
import com.google.gson.Gson
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ws.loops.common.messaging.api.ContentProvider
import ws.loops.common.messaging.api.Messenger
import ws.loops.common.network.ChannelEndpoint
import ws.loops.common.network.FormEndpoint
import ws.loops.common.network.MessageEndpoint
import ws.loops.common.model.Message
import org.joda.time.DateTime
import ws.loops.common.network.ProfileEndpoint

class OnboardingMessenger(
    context: Context,
    val storeFactory: Connection,
    profileEndpoint: ProfileEndpoint,
    gson: Gson,
    contentProvider: ContentProvider,
    private val fileUploader: FileUploader,
    preferences: PreferenceStore,
    private val metricsProvider: MetricsProvider,
    eventsProvider: UserSession,
    private val usageProvider: OnboardingListener,
    fileUtilsProvider: FileUtilsProvider,
    messageStore: MessageStore,
    channelStore: ChannelStore,
    messageStatusStore: MessageStatusStore,
    channelEndpoint: ChannelEndpoint,
    messageEndpoint: MessageEndpoint,
    private val formEndpoint: FormEndpoint,
    dispatcherProvider: DispatcherProvider = DispatcherProvider()
) : Messenger {
    private val onboardingPrefs: PreferenceStore = preferences

    private val storeState = storeFactory.observeState()
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Serializes authenticate, so two concurrent calls cannot both pass the active-job check and
     * launch two observer jobs.
     */
    private val updateMutex = Mutex()

    // Job observing the user identity, started after the first successful update.
    private var profileJob: Job? = null

    /**
     * Inside these initializers the constructor parameters shadow the same-named properties, so
     * channelStore and messageStatusStore here are the raw stores passed in. This repository must
     * be declared before messageRepository, which reads it through this.channelStore.
     */
    private val channelStore =
        ChannelRepository(
            context,
            storeFactory,
            dispatcherProvider,
            contentProvider,
            fileUploader,
            channelEndpoint,
            metricsProvider,
            messageStore,
            channelStore,
            messageStatusStore
        )

    private val messageRepository =
        MessageRepository(
            context,
            contentProvider,
            fileUploader,
            storeFactory,
            dispatcherProvider,
            messageEndpoint,
            metricsProvider,
            usageProvider,
            messageStore,
            this.channelStore,
            gson,
            messageStatusStore,
            fileUtilsProvider,
            eventsProvider
        )

    private val profileRepository = UserProfileProvider(profileEndpoint, preferences)

    /**
     * This property holds the attachment provider, not a status store, and it is built over the
     * constructor's ChannelStore rather than the ChannelRepository above.
     */
    private val messageStatusStore =
        AttachmentProviderImpl(
            storeFactory,
            messageStore,
            channelStore,
            dispatcherProvider
        )

    /**
     * The lambda defers reading the channel repository until the serializer asks for it.
     */
    private val serializer = GsonNotificationMessageProvider(gson) { this.channelStore }

    /**
     * Each holder opens its channel on first use, which normally happens during the first
     * authenticate call.
     */
    internal val userStateHolder by lazy {
        storeFactory.openChannel(Identity::class, null)
    }

    private val profileStateHolder by lazy {
        storeFactory.openChannel(PublicUserProfile::class, null)
    }

    private val accountStateHolder by lazy {
        storeFactory.openChannel(PrivateUserProfile::class, null)
    }

    override fun attachmentProvider() = messageStatusStore

    override fun messageProvider() = messageRepository

    /**
     * Looks up the message only to learn its channel, then reads the messages created before
     * createdAt and takes the first. A failed lookup or read gives a failed Result, and an empty
     * list gives success(null).
     */
    override suspend fun getPreviousMessage(messageId: String, createdAt: DateTime): Result<Message?> =
        messageProvider().getMessage(messageId).mapCatching { messagesOf(messageProvider().getMessagesBefore(it.channelId, createdAt)).firstOrNull() }

    /**
     * Takes the last message since createdAt, which is the one nearest createdAt when the list is
     * newest first.
     */
    override suspend fun getNextMessage(messageId: String, createdAt: DateTime): Result<Message?> =
        messageProvider().getMessage(messageId).mapCatching { messagesOf(messageProvider().getMessagesSince(it.channelId, createdAt)).lastOrNull() }

    // the store's reads give a Result of the list, newest first
    private fun messagesOf(result: Any?): List<Message> = ((result as Result<*>).getOrThrow() as List<*>).filterIsInstance<Message>()

    override fun channelProvider() = channelStore

    override fun notificationProvider() = serializer

    override fun observeConnection() = storeState

    fun getStoreState() = storeState

    override fun profileProvider() = profileRepository

    /**
     * cancelAndJoin waits until the observer job has finished. The reference is kept, but because
     * the job is now inactive, the next authenticate runs the full update again. With no job this
     * succeeds without doing anything.
     */
    override suspend fun disconnect(): Result<Unit> {
        return runCatching {
            profileJob?.cancelAndJoin()
            Unit
        }
    }

    /**
     * Undoes the active-profile state that updateProfile sets, meaning the preference and the same
     * two assignments.
     */
    override fun clearLoggedInProfile(): Result<Unit> {
        return runCatching {
            onboardingPrefs.setActiveProfileId(null)
            d_2.c = null
            d_2.d = null
        }
    }

    override suspend fun authenticate(userId: String): Result<Unit> {
        return updateMutex.withLock {
            // A running observer means an earlier call already succeeded, so the identity is not
            // read or updated again.
            if (profileJob?.isActive == true) {
                return@withLock Result.success(Unit)
            }

            // Any failure is logged and returned, and no job is started, so the caller can retry
            // authenticate.
            runCatching {
                AppLogger.debug("First update of user identity (user: $userId)...")
                val user = userStateHolder.markRead(userId).getOrThrow() as Identity
                updateProfile(user).getOrThrow()

                AppLogger.debug("first user identity updated successfully")

                // The query matches Identity records whose id equals userId; only its key is
                // handed to the observer.
                val userQuery = QueryBuilder()
                userQuery.setStore(userStateHolder)
                userQuery.property(Identity::id)
                userQuery.equalTo(userId)
                val queryKey = userQuery.query

                // At this point any previous job is null or already inactive, so the cancel only
                // drops a finished job.
                profileJob?.cancel()
                profileJob =
                    scope.launch { ObserveUserIdentityAction(this@OnboardingMessenger, queryKey, userId)() }
            }.onFailure { t ->
                AppLogger.error("failed to update user identity", t)
            }
        }
    }

    internal suspend fun updateProfile(user: Identity): Result<Unit> {
        return runCatching {
            // first() throws on an empty list, which runCatching turns into a failed Result.
            val id = user.myPublicProfiles.first().id

            AppLogger.debug("Updating user profile (profile: $id)...")

            val profile = profileStateHolder.markRead(id).getOrThrow() as PublicUserProfile?
            onboardingPrefs.setActiveProfileId(id)
            d_2.c = profile?.id
            d_2.d = profile?.organization

            metricsProvider.setUserProperties(userRole = profile!!.role)

            profile.organization?.let {
                metricsProvider.setUserProperties(organizationId = it.id, organizationName = it.name)
            }

            // toFile throws for a URI without the file scheme, and that exception fails this whole
            // update.
            val profilePhotoUri = onboardingPrefs.sharedPreferences.getString("profile_photo_path", null)
            if (profilePhotoUri != null) {
                AppLogger.debug("Uploading profile photo from onboarding")
                uploadProfilePhoto(profilePhotoUri, profile)
            }

            // When sendForm throws, the flag stays set and the answers are sent again on the next
            // update. When no form data is stored, the flag is cleared because there is nothing to
            // send.
            if (onboardingPrefs.sharedPreferences.getBoolean("submit_onboarding_quiz_key", false)) {
                val formData = onboardingPrefs.getOnboardingCompanyFormData()
                if (formData != null) {
                    AppLogger.debug("Submitting onboarding company form answers")
                    try {
                        val formEvents = formEndpoint.sendForm(formData)

                        metricsProvider.reportMetric(
                            AnalyticsEvent.OnboardingCompanyFormSubmitted,
                            mapOf(AnalyticsParam.Custom to formData.formFields)
                        )

                        // Every returned event is tracked. The listener is told only when
                        // usageEvent maps the event to a non-null value.
                        for (event in formEvents.events) {
                            metricsProvider.trackEvent(event)

                            usageEvent(event)?.let { usageProvider.onEventEmitted(it) }
                        }
                        onboardingPrefs.setSubmitOnboardingQuiz(false)
                    } catch (t: Throwable) {
                        AppLogger.error("failed to submit onboarding company form answers", t)
                    }
                } else {
                    AppLogger.warn("quiz results not found")
                    onboardingPrefs.setSubmitOnboardingQuiz(false)
                }
            }

            // The inner runCatching keeps a failed workweek write from failing updateProfile. The
            // stored hours are cleared only after the write succeeds.
            val workingHours = onboardingPrefs.getOnboardingWorkingHours()
            if (workingHours != null) {
                AppLogger.debug("Updating workweek from onboarding")

                val accountStateHolder = accountStateHolder
                runCatching {
                    accountStateHolder.fetchWithDefaults(
                        id = profile.id,
                        changes = mapOf("workweek" to workingHours)
                    ).getOrThrow()

                    onboardingPrefs.setOnboardingWorkingHours(null)
                }.onFailure { t ->
                    AppLogger.error("failed to update workweek from onboarding", t)
                }
            }
        }
    }

    /**
     * Failures are logged rather than thrown, apart from a URI that toFile rejects. The order is:
     * upload the image, store its id on the public profile, mark the picture task done, then clear
     * the pending path.
     */
    suspend fun uploadProfilePhoto(
        photoUri: String,
        profile: PublicUserProfile
    ) {
        if (photoUri.isBlank()) return

        // The same random name is used as the upload name and as profileImageId, which links the
        // stored id to the uploaded file.
        val imageName = UUID.randomUUID().toString()
        val imageFile = Uri.parse(photoUri).toFile()

        val uploadResult = fileUploader.uploadProfileImage(profile, imageFile, imageName)
        // Returning here keeps both the path preference and the file, so the next updateProfile
        // retries the upload.
        uploadResult.exceptionOrNull()?.let { t ->
            AppLogger.error("failed to upload profile photo", t)
            return
        }

        val photoIdResult = profileStateHolder.fetchWithDefaults(
            id = profile.id,
            changes = mapOf("profileImageId" to imageName)
        )
        photoIdResult.exceptionOrNull()?.let { t ->
            AppLogger.error("failed to update profile photo id", t)
            return
        }

        // A failed read is logged below but still reaches the cleanup at the end, because the
        // image is already uploaded and linked.
        val privateProfileResult = accountStateHolder.markRead(profile.id)
        if (privateProfileResult.isSuccess) {
            val privateProfile = privateProfileResult.getOrThrow() as PrivateUserProfile
            // The task list is written back whenever it is non-empty, even with no
            // AddProfilePicture entry. In that case idx is -1 and the list is unchanged.
            if (privateProfile.accountSetupTasks.isNotEmpty()) {
                val mutableTasks = privateProfile.accountSetupTasks.toMutableList()
                val idx =
                    mutableTasks.indexOfFirst { it.type == ViewEvent.AddProfilePicture }
                if (idx != -1) {
                    mutableTasks[idx] = mutableTasks[idx].copy(isCompleted = true)
                }

                val mapped = accountStateHolder.fetchWithDefaults(
                    id = profile.id,
                    changes = mapOf("accountSetupTasks" to mutableTasks)
                )
                mapped.exceptionOrNull()?.let { t ->
                    AppLogger.error(
                        "failed to update account setup state with profile picture",
                        t
                    )
                }
            }
        }

        privateProfileResult.exceptionOrNull()?.let { t ->
            AppLogger.error("failed to get private user profile", t)
        }

        // deleteOnExit only schedules deletion for when the process ends. Clearing the path stops
        // later updates from uploading this photo again.
        imageFile.deleteOnExit()
        onboardingPrefs.setProfilePhotoPath(null)
    }
}
