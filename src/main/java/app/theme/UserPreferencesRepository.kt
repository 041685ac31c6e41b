/*
 * Keeps the app's per-user settings, plus its onboarding, notification, sign-in and chat-import
 * state, in one Preferences DataStore. Writers wrap their edit transactions in a try that logs
 * failures instead of rethrowing them, and store primitives, string sets, enum names or Gson JSON.
 * Readers either map dataStore.data into flows that re-emit after every committed change, or take
 * first() for a one-time snapshot, putting in defaults such as empty strings, empty sets or false
 * when a key is absent. Many keys are shared by a writer and a reader, so what one setter stores
 * is what its matching flow or getter decodes. The chat-import upload is tracked by storing a
 * WorkManager tag, and observeUploadWorker copies that work's progress into the same store.
 */
package app.theme

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import Vi.UploadState
import app.model2.AuthProvider
import app.onboarding3.WorkspaceEntryMode
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import logging2.AppLogger
import androidx.work.WorkInfo
import androidx.work.WorkManager
import kotlinx.coroutines.flow.collectLatest
import onboarding.OnboardingStep
import app.theme.PreferenceKeys.appReviewsMetadataKey
import app.theme.PreferenceKeys.approvedJoinRequestOrgIdKeyName
import app.theme.PreferenceKeys.rejectedJoinRequestOrgIdKeyName
import app.theme.PreferenceKeys.bringYourTeamCardDismissedTimesKey
import app.theme.PreferenceKeys.cancelledNotificationIdsKey
import app.theme.PreferenceKeys.chatPositionKey
import app.theme.PreferenceKeys.companyOnboardingUsageDetailsKey
import app.theme.PreferenceKeys.firebaseUidKey
import app.theme.PreferenceKeys.importedWhatsAppChatPupIdsKey
import app.theme.PreferenceKeys.initialAccountSetupTasksKey
import app.theme.PreferenceKeys.invalidGoogleSsoScopesKey
import app.theme.PreferenceKeys.invalidMicrosoftSsoScopesKey
import app.theme.PreferenceKeys.invalidZoomSsoScopesKey
import app.theme.PreferenceKeys.invitesToShareKey
import app.theme.PreferenceKeys.lastClickedAdminScreenRequestsKey
import app.theme.PreferenceKeys.lastClickedMyOrganizationContactsKey
import app.theme.PreferenceKeys.lastEnteredAdminScreenKey
import app.theme.PreferenceKeys.lastEnteredMyNetworkKey
import app.theme.PreferenceKeys.newlyCreatedChannelIdsKey
import app.theme.PreferenceKeys.onboardingCodeOfConductKey
import app.theme.PreferenceKeys.onboardingCompanyFormResultsKey
import app.theme.PreferenceKeys.onboardingEmailKey
import app.theme.PreferenceKeys.onboardingInvitedContactsKey
import app.theme.PreferenceKeys.onboardingIsEnterpriseWorkspaceKey
import app.theme.PreferenceKeys.onboardingPhoneNumberKey
import app.theme.PreferenceKeys.onboardingStepsKey
import app.theme.PreferenceKeys.onboardingValidationResultKey
import app.theme.PreferenceKeys.onboardingWorkspaceLogoFilePathKey
import app.theme.PreferenceKeys.onboardingWorkspaceNameKey
import app.theme.PreferenceKeys.pushNotificationExcludedMessagesKey
import app.theme.PreferenceKeys.themeKey
import app.theme.PreferenceKeys.userDeactivatedFlagKey
import app.theme.PreferenceKeys.visibleNotificationIdsKey
import app.theme.PreferenceKeys.whatsAppChatProcessingIdKey
import app.theme.PreferenceKeys.whatsAppChatImportCardDismissedTimesKey
import app.theme.PreferenceKeys.whatsAppChatImportHasUnidentifiedUsersKey
import app.theme.PreferenceKeys.whatsAppChatImportStateKey
import app.theme.PreferenceKeys.whatsAppChatImportWorkerTagKey
import app.theme.PreferenceKeys.whatsAppLastKnownArchiveSizeKey
import app.theme.PreferenceKeys.whatsAppLastKnownChatNameKey
import app.theme.PreferenceKeys.whatsAppLastKnownUploadProgressKey
import ws.loops.app.provider.InAppReviewsProvider.Metadata
import ws.loops.common.core.CompanyOnboardingUsageDetails
import ws.loops.common.network.FormEndpoint
import ws.loops.common.network.OrganizationEndpoint
import ws.loops.app.viewModel.chat.ChatPositionData

/**
 * The Context is used only to reach its DataStore and WorkManager. gson turns lists, maps and
 * response objects into the JSON strings kept under string keys, and turns them back into objects
 * when they are read.
 */
class UserPreferencesRepository(
    context: Context,
    val gson: Gson,
) {

    /**
     * The single store behind every method here. Writes go through edit, which applies its block
     * as one atomic read-modify-write. Reads go through data, which emits the whole Preferences
     * snapshot after each committed change.
     */
    val dataStore: DataStore<Preferences> = context.dataStore

    /**
     * Created lazily, so WorkManager is looked up only when observeUploadWorker first runs. Using
     * the application context keeps the instance from holding a shorter-lived context.
     */
    private val workManager by lazy { WorkManager.getInstance(context.applicationContext) }

    // Maps a provider to the key that holds its invalid SSO scopes; providers without SSO are rejected.
    private fun invalidSsoScopesKey(provider: AuthProvider): Preferences.Key<Set<String>> =
        when (provider) {
            // Google, Microsoft and Zoom are the only providers with a key.
            AuthProvider.Google -> invalidGoogleSsoScopesKey
            AuthProvider.Microsoft -> invalidMicrosoftSsoScopesKey
            AuthProvider.Zoom -> invalidZoomSsoScopesKey
            // Email and SAML have no SSO key. The add, remove and clear callers run this inside
            // edit, so their throw is caught and logged. observeInvalidSsoScopes runs it inside
            // map, so there the exception reaches the collector.
            AuthProvider.Email, AuthProvider.SAML -> throw IllegalArgumentException("unexpected argument $provider")
        }

    /**
     * Like the other writers here, this wraps its edit in a try that catches any Throwable and
     * only logs it. A failed write therefore returns normally, and the caller cannot tell it from
     * one that succeeded.
     */
    suspend fun setFirebaseUid(value: String?) {
        try {
            dataStore.edit { pref ->
                // null (a signed-out Firebase user) removes the stored uid.
                if (value == null) pref.remove(firebaseUidKey) else pref[firebaseUidKey] = value
            }
        } catch (e: Throwable) {
            AppLogger.error("Failed to set Firebase UID", e)
        }
    }

    /**
     * The list is stored as one JSON array string, so an empty list becomes "[]". The parameter
     * type says nothing about the elements, so Gson serializes them from the runtime objects it is
     * given.
     */
    suspend fun setInitialAccountSetupState(value: List<*>) {
        try {
            dataStore.edit { pref ->
                pref[initialAccountSetupTasksKey] = gson.toJson(value)
            }
        } catch (e: Throwable) {
            AppLogger.error("Failed to set initial account setup state", e)
        }
    }

    /**
     * Replaces any earlier link: the key holds one value, not a history.
     */
    suspend fun setShareLinkForInvite(value: String) {
        try {
            dataStore.edit { pref ->
                pref[invitesToShareKey] = value
            }
        } catch (e: Throwable) {
            AppLogger.error("Failed to set share link for invite", e)
        }
    }

    /**
     * The whole set is replaced rather than merged, so passing an empty set clears the ids while
     * the key stays present.
     */
    suspend fun setInvitedWhatsAppChatPupIds(value: Set<String>) {
        try {
            dataStore.edit { pref ->
                pref[importedWhatsAppChatPupIdsKey] = value
            }
        } catch (e: Throwable) {
            AppLogger.error("Failed to set invited WhatsApp chat PUP IDs", e)
        }
    }

    /**
     * Read back by observeOnboardingFlow, which treats a missing value the same as false.
     */
    suspend fun setIsEnterpriseOrganization(value: Boolean) {
        try {
            dataStore.edit { pref ->
                pref[onboardingIsEnterpriseWorkspaceKey] = value
            }
        } catch (e: Throwable) {
            AppLogger.error("Failed to set is enterprise organization", e)
        }
    }

    /**
     * This and the next three Long setters each overwrite their own key. Nothing compares the new
     * value with the stored one, so whatever is written last wins.
     */
    suspend fun setLastClickedAdminScreenRequests(value: Long) {
        try {
            dataStore.edit { prefs ->
                prefs[lastClickedAdminScreenRequestsKey] = value
            }
        } catch (e: Throwable) {
            AppLogger.error("Failed to set last clicked admin screen requests", e)
        }
    }

    suspend fun setLastClickedMyOrganizationContacts(value: Long) {
        try {
            dataStore.edit { prefs ->
                prefs[lastClickedMyOrganizationContactsKey] = value
            }
        } catch (e: Throwable) {
            AppLogger.error("Failed to set last clicked my organization contacts", e)
        }
    }

    suspend fun setLastEnteredAdminScreen(value: Long) {
        try {
            dataStore.edit { prefs ->
                prefs[lastEnteredAdminScreenKey] = value
            }
        } catch (e: Throwable) {
            AppLogger.error("Failed to set last entered admin screen", e)
        }
    }

    suspend fun setLastEnteredMyNetwork(value: Long) {
        try {
            dataStore.edit { prefs ->
                prefs[lastEnteredMyNetworkKey] = value
            }
        } catch (e: Throwable) {
            AppLogger.error("Failed to set last entered my network", e)
        }
    }

    /**
     * Stores only value.name. observeOnboardingState finds the WorkspaceEntryMode whose name
     * equals the stored string, and onboardingStep does the same against OnboardingStep. Whichever
     * enum was written last therefore decides which of the two reads non-null.
     */
    suspend fun setOnboardingStepCompleted(value: WorkspaceEntryMode) {
        try {
            dataStore.edit { pref ->
                pref[onboardingStepsKey] = value.name
            }
        } catch (e: Throwable) {
            AppLogger.error("Failed to set onboarding step completed", e)
        }
    }

    /** The onboarding screen to come back to; kept under the one onboarding step key, which setOnboardingStepCompleted also writes. */
    suspend fun setOnboardingStep(value: OnboardingStep) {
        try {
            dataStore.edit { pref ->
                pref[onboardingStepsKey] = value.name
            }
        } catch (e: Throwable) {
            AppLogger.error("Failed to set onboarding step", e)
        }
    }

    /**
     * getOnboardingCodeOfConductAccepted only checks that this key exists, so any string stored
     * here counts as accepted, including an empty one.
     */
    suspend fun setOnboardingCodeOfConduct(value: String) {
        try {
            dataStore.edit { pref ->
                pref[onboardingCodeOfConductKey] = value
            }
        } catch (e: Throwable) {
            AppLogger.error("Failed to set onboarding code of conduct", e)
        }
    }

    /**
     * Gson writes a null value as the JSON text null. Clearing with null therefore keeps the key
     * present and holding that text, instead of removing it.
     */
    suspend fun setOnboardingCompanyFormResults(value: FormEndpoint.FormData?) {
        try {
            dataStore.edit { pref ->
                pref[onboardingCompanyFormResultsKey] = gson.toJson(value)
            }
        } catch (e: Throwable) {
            AppLogger.error("Failed to set onboarding company form results", e)
        }
    }

    /**
     * Read once by getOnboardingEmail, which turns a missing key into an empty string.
     */
    suspend fun setOnboardingEmail(value: String) {
        try {
            dataStore.edit { pref ->
                pref[onboardingEmailKey] = value
            }
        } catch (e: Throwable) {
            AppLogger.error("Failed to set onboarding email", e)
        }
    }

    /**
     * toSet keeps one copy of each entry and drops the list's order. For example, ["a", "b", "a"]
     * is stored as {"a", "b"}, so the original sequence and count cannot be recovered.
     */
    suspend fun setOnboardingInvitedContacts(value: List<String>) {
        try {
            dataStore.edit { pref ->
                pref[onboardingInvitedContactsKey] = value.toSet()
            }
        } catch (e: Throwable) {
            AppLogger.error("Failed to set onboarding invited contacts", e)
        }
    }

    /**
     * Read once by getOnboardingPhoneNumber, which turns a missing key into an empty string.
     */
    suspend fun setOnboardingPhoneNumber(value: String) {
        try {
            dataStore.edit { pref ->
                pref[onboardingPhoneNumberKey] = value
            }
        } catch (e: Throwable) {
            AppLogger.error("Failed to set onboarding phone number", e)
        }
    }

    /** The organization validation that setOnboardingValidationResult stored, read from the preferences' data. */
    fun validateResponseBody(data: Flow<Preferences>): Flow<OrganizationEndpoint.ValidateResponseBody?> =
        data.map { prefs -> prefs[onboardingValidationResultKey]?.let { gson.fromJson(it, OrganizationEndpoint.ValidateResponseBody::class.java) } }

    /**
     * validateResponseBody and validateInviteInfoFlow read this key. gson.fromJson returns null
     * for the stored text null, so storing null reads back as null.
     */
    suspend fun setOnboardingValidationResult(value: OrganizationEndpoint.ValidateResponseBody?) {
        try {
            dataStore.edit { pref ->
                pref[onboardingValidationResultKey] = gson.toJson(value)
            }
        } catch (e: Throwable) {
            AppLogger.error("Failed to set Onboarding Validation Result", e)
        }
    }

    /**
     * Read by loadCompanyLogo, which emits an empty string while nothing is stored.
     */
    suspend fun setOnboardingWorkspaceLogoFilePath(value: String) {
        try {
            dataStore.edit { pref ->
                pref[onboardingWorkspaceLogoFilePathKey] = value
            }
        } catch (e: Throwable) {
            AppLogger.error("Failed to set Onboarding Workspace Logo File Path", e)
        }
    }

    /**
     * Read by getCompanyName, which emits an empty string while nothing is stored.
     */
    suspend fun setOnboardingWorkspaceName(value: String) {
        try {
            dataStore.edit { pref ->
                pref[onboardingWorkspaceNameKey] = value
            }
        } catch (e: Throwable) {
            AppLogger.error("Failed to set Onboarding Workspace Name", e)
        }
    }

    /**
     * A new key is built from rejectedJoinRequestOrgIdKeyName on each call. Preferences keys
     * compare by name, so rejectedOrganizationId, which builds its own key from the same name,
     * sees this value.
     */
    suspend fun setRejectedJoinRequestOrgId(value: String, workspaceName: String) {
        try {
            dataStore.edit { pref ->
                pref[stringPreferencesKey(rejectedJoinRequestOrgIdKeyName)] = value
            }
        } catch (e: Throwable) {
            AppLogger.error("Failed to set rejected join request org id", e)
        }
    }

    /**
     * Stores the enum name, which observeThemeMode turns back into a constant with
     * ThemeMode.valueOf. A stored name that matches no ThemeMode constant makes valueOf throw
     * inside that flow.
     */
    suspend fun setUiTheme(value: ThemeMode) {
        try {
            dataStore.edit { pref ->
                pref[themeKey] = value.name
            }
        } catch (e: Throwable) {
            AppLogger.error("Failed to set UI theme", e)
        }
    }

    /**
     * Read once by isUserDeactivated, which treats a missing flag as false.
     */
    suspend fun setUserDeactivated(value: Boolean) {
        try {
            dataStore.edit { pref ->
                pref[userDeactivatedFlagKey] = value
            }
        } catch (e: Throwable) {
            AppLogger.error("Failed to set user deactivated flag", e)
        }
    }

    /**
     * Read by whatsAppChatArchiveSize, which emits 0.0 when nothing is stored.
     */
    suspend fun setWhatsAppChatArchiveSize(value: Double) {
        try {
            dataStore.edit { pref ->
                pref[whatsAppLastKnownArchiveSizeKey] = value
            }
        } catch (e: Throwable) {
            AppLogger.error("Failed to setWhatsAppChatArchiveSize", e)
        }
    }

    suspend fun setWhatsAppChatHasUnidentifiedUsers(value: Boolean) {
        try {
            dataStore.edit { pref ->
                pref[whatsAppChatImportHasUnidentifiedUsersKey] = value
            }
        } catch (e: Throwable) {
            AppLogger.error("Failed to set WhatsApp chat has unidentified users", e)
        }
    }

    /**
     * Overwrites the count. Any increment has to happen in the caller, which reads the old total
     * and passes the new one.
     */
    suspend fun setWhatsAppChatImportCardDismissedTimes(value: Int) {
        try {
            dataStore.edit { pref ->
                pref[whatsAppChatImportCardDismissedTimesKey] = value
            }
        } catch (e: Throwable) {
            AppLogger.error("Failed to set WhatsApp chat import card dismissed times", e)
        }
    }

    /**
     * Stored as the enum name and read back through UploadState.valueOf in whatsAppChatImport,
     * which uses Idle when the key is absent.
     */
    suspend fun setWhatsAppChatImportState(value: UploadState) {
        try {
            dataStore.edit { pref ->
                pref[whatsAppChatImportStateKey] = value.name
            }
        } catch (e: Throwable) {
            AppLogger.error("Failed to set WhatsApp chat import state", e)
        }
    }

    /**
     * Null removes the tag instead of storing an empty string. resetChatInitState and a succeeded
     * upload in observeUploadWorker both forget the request this way.
     */
    suspend fun setWhatsAppChatImportWorkerTag(value: String?) {
        try {
            dataStore.edit { pref ->
                if (value == null) pref.remove(whatsAppChatImportWorkerTagKey) else pref[whatsAppChatImportWorkerTagKey] = value
            }
        } catch (e: Throwable) {
            AppLogger.error("Failed to setWhatsAppChatImportWorkerTag", e)
        }
    }

    /**
     * Null likewise removes the chat name, so whatsAppChatName then emits null.
     */
    suspend fun setWhatsAppChatName(value: String?) {
        try {
            dataStore.edit { pref ->
                if (value == null) pref.remove(whatsAppLastKnownChatNameKey) else pref[whatsAppLastKnownChatNameKey] = value
            }
        } catch (e: Throwable) {
            AppLogger.error("Failed to setWhatsAppChatName", e)
        }
    }

    /**
     * Reading the old set and writing the union inside one edit keeps concurrent adds from
     * dropping each other's ids. Starting from nothing, adding "7" stores {"7"}. Adding "7" again
     * leaves the set as it is.
     */
    suspend fun addCancelledNotification(id: String) {
        try {
            dataStore.edit { pref ->
                pref[cancelledNotificationIdsKey] = (pref[cancelledNotificationIdsKey] ?: emptySet()) + id
            }
        } catch (e: Throwable) {
            AppLogger.error("Failed to add cancelled notification", e)
        }
    }

    /**
     * The flag reset and the id write are two separate edit transactions. An observer can see the
     * flag cleared before the empty id is stored, and if the second edit fails, the flag has still
     * been reset.
     */
    suspend fun setWhatsAppChatProcessingId(value: String) {
        // An empty ID ends processing, so the unidentified-users flag is reset first.
        if (value.isEmpty()) {
            setWhatsAppChatHasUnidentifiedUsers(false)
        }
        try {
            dataStore.edit { pref ->
                pref[whatsAppChatProcessingIdKey] = value
            }
        } catch (e: Throwable) {
            AppLogger.error("Failed to set WhatsApp chat processing ID", e)
        }
    }

    /**
     * With {"a"} stored, adding "b" writes {"a", "b"}. Adding "a" again writes the same set back.
     */
    suspend fun addToInvalidSsoScopes(provider: AuthProvider, scope: String) {
        try {
            // The key is looked up inside edit, so for a provider without a key the exception
            // aborts the transaction before anything is written.
            dataStore.edit { pref ->
                val key = invalidSsoScopesKey(provider)
                pref[key] = (pref[key] ?: emptySet()) + scope
            }
        } catch (e: Throwable) {
            AppLogger.error("Failed to add $scope to invalid $provider SSO scopes", e)
        }
    }

    /**
     * observeUploadWorker writes this while the upload runs and sets it to 1 on success.
     * whatsAppChatUploadProgress reads 0 when the key is absent.
     */
    suspend fun setWhatsAppChatUploadProgress(value: Float) {
        try {
            dataStore.edit { pref ->
                pref[whatsAppLastKnownUploadProgressKey] = value
            }
        } catch (e: Throwable) {
            AppLogger.error("Failed to setWhatsAppChatUploadProgress", e)
        }
    }

    /**
     * Uses the same union-inside-one-edit pattern as addCancelledNotification, so a duplicate id
     * adds nothing.
     */
    suspend fun addNewlyCreatedChannelId(id: String) {
        try {
            dataStore.edit { pref ->
                pref[newlyCreatedChannelIdsKey] = (pref[newlyCreatedChannelIdsKey] ?: emptySet()) + id
            }
        } catch (e: Throwable) {
            AppLogger.error("Failed to add newly created channel ID", e)
        }
    }

    /**
     * Works with removeVisibleNotification and clearVisibleNotifications, which take ids out one
     * at a time or drop the whole key. getVisibleNotificationsOnce returns the current set.
     */
    suspend fun addVisibleNotification(id: String) {
        try {
            dataStore.edit { pref ->
                pref[visibleNotificationIdsKey] = (pref[visibleNotificationIdsKey] ?: emptySet()) + id
            }
        } catch (e: Throwable) {
            AppLogger.error("Failed to add visible notification", e)
        }
    }

    /**
     * Removes the key rather than writing an empty set. Readers map a missing key to an empty set,
     * so to them the two look the same.
     */
    suspend fun clearCancelledNotifications() {
        try {
            dataStore.edit { pref ->
                pref.remove(cancelledNotificationIdsKey)
            }
        } catch (e: Throwable) {
            AppLogger.error("Failed to clear cancelled notifications", e)
        }
    }

    /**
     * Once the key is removed, observeInvalidSsoScopes for this provider emits an empty set.
     */
    suspend fun clearInvalidSsoScopes(provider: AuthProvider) {
        try {
            dataStore.edit { pref ->
                pref.remove(invalidSsoScopesKey(provider))
            }
        } catch (e: Throwable) {
            AppLogger.error("Failed to clear invalid SSO scopes", e)
        }
    }

    /**
     * Removes the one onboarding step key, so onboardingStep and observeOnboardingState both read
     * null afterwards.
     */
    suspend fun clearOnboardingCompletedStep() {
        try {
            dataStore.edit { pref ->
                pref.remove(onboardingStepsKey)
            }
        } catch (e: Throwable) {
            AppLogger.error("Failed to clear onboarding completed step", e)
        }
    }

    suspend fun clearVisibleNotifications() {
        try {
            dataStore.edit { pref ->
                pref.remove(visibleNotificationIdsKey)
            }
        } catch (e: Throwable) {
            AppLogger.error("Failed to clear visible notifications", e)
        }
    }

    /**
     * Takes the first emission of data, which holds the store's current contents, and stops there.
     * A missing key yields an empty set. A read error from the store reaches the caller, because
     * nothing here catches it.
     */
    suspend fun getCancelledNotificationsOnce(): Set<String> =
        dataStore.data
            .map { prefs -> prefs[cancelledNotificationIdsKey] ?: emptySet() }
            .first()

    /**
     * Reads the visible ids the same way getCancelledNotificationsOnce reads the cancelled ones.
     */
    suspend fun getVisibleNotificationsOnce(): Set<String> =
        dataStore.data
            .map { prefs -> prefs[visibleNotificationIdsKey] ?: emptySet() }
            .first()

    /** The metadata setAppReviewsMetadata stored; nothing stored reads as zeros, an empty set and false flags. */
    suspend fun getAppReviewsMetadataOnce(): Metadata = inAppReviewsMetadata().first()

    /**
     * A missing uid, as after setFirebaseUid(null), reads as an empty string. Callers therefore
     * get the same result for a removed uid and an empty one.
     */
    suspend fun getFirebaseUid(): String =
        dataStore.data
            .map { prefs -> prefs[firebaseUidKey] }
            .first() ?: ""

    /**
     * Uses the same snapshot-with-empty-default read as getFirebaseUid.
     */
    suspend fun getOnboardingEmail(): String =
        dataStore.data
            .map { prefs -> prefs[onboardingEmailKey] }
            .first() ?: ""

    suspend fun getOnboardingPhoneNumber(): String =
        dataStore.data
            .map { prefs -> prefs[onboardingPhoneNumberKey] }
            .first() ?: ""

    /** The company form setOnboardingCompanyFormResults stored; null until one is (or when null was stored). */
    fun getOnboardingCompanyFormResults(): Flow<FormEndpoint.FormData?> = formData()

    /** The code of conduct that setOnboardingCodeOfConduct stored; null until the organization gave one. */
    val codeOfConductState: Flow<String?>
        get() = dataStore.data.map { prefs -> prefs[onboardingCodeOfConductKey] }

    /** The logo file path that setOnboardingWorkspaceLogoFilePath stored; empty until one is. */
    fun loadCompanyLogo(): Flow<String> =
        dataStore.data.map { prefs -> prefs[onboardingWorkspaceLogoFilePathKey] ?: "" }

    /** The workspace name that setOnboardingWorkspaceName stored; empty until one is. */
    fun getCompanyName(): Flow<String> =
        dataStore.data.map { prefs -> prefs[onboardingWorkspaceNameKey] ?: "" }

    /**
     * Turns true as soon as any code of conduct string is stored. firstOrNull with the false
     * default covers a data flow that completes without emitting.
     */
    suspend fun getOnboardingCodeOfConductAccepted(): Boolean =
        dataStore.data
            .map { prefs -> prefs[onboardingCodeOfConductKey] != null }
            .firstOrNull() ?: false

    /** The time zone that the message info screen shows times in: this device's, which the profile sends to the backend. */
    val timeZoneId: Flow<String>
        get() = flowOf(java.util.TimeZone.getDefault().id)

    /** The theme setUiTheme stored; nothing stored means the system theme. */
    fun observeThemeMode(): Flow<ThemeMode> =
        dataStore.data.map { pref -> pref[themeKey]?.let { ThemeMode.valueOf(it) } ?: ThemeMode.System }.distinctUntilChanged()

    /** The chat positions setChatPosition stored, by channel id; empty until one is stored. */
    @Suppress("UNCHECKED_CAST")
    val chatPositionMap: Flow<Map<String, ChatPositionData>>
        get() = chatPositions() as Flow<Map<String, ChatPositionData>>

    /** The organization validation answer setOnboardingValidationResult stored (the invite's organization and inviter); null until one is stored. */
    val validateInviteInfoFlow: Flow<OrganizationEndpoint.ValidateResponseBody?>
        get() = organizationValidation()

    /** The chat import's state setWhatsAppChatImportState stored; Idle until one is stored. */
    val whatsAppChatImport: Flow<UploadState>
        get() = dataStore.data.map { pref -> pref[whatsAppChatImportStateKey]?.let { UploadState.valueOf(it) } ?: UploadState.Idle }

    /** The chat import's name, archive size (MB), upload progress and invited people (their public profile ids), as stored. */
    val whatsAppChatName: Flow<String?>
        get() = dataStore.data.map { pref -> pref[whatsAppLastKnownChatNameKey] }

    val whatsAppChatArchiveSize: Flow<Double>
        get() = dataStore.data.map { pref -> pref[whatsAppLastKnownArchiveSizeKey] ?: 0.0 }

    /**
     * Emits 0 until progress is stored, and 1 once observeUploadWorker has seen the upload
     * succeed.
     */
    val whatsAppChatUploadProgress: Flow<Float>
        get() = dataStore.data.map { pref -> pref[whatsAppLastKnownUploadProgressKey] ?: 0f }

    val invitedWhatsAppChatPupIds: Flow<Set<String>>
        get() = dataStore.data.map { pref -> pref[importedWhatsAppChatPupIdsKey].orEmpty() }

    /** Forgets the upload request that the chat import followed before. */
    suspend fun resetChatInitState() = setWhatsAppChatImportWorkerTag(null)

    /** Records the upload request (its work tag) that the chat import follows. */
    suspend fun createChatInitState(tag: String) = setWhatsAppChatImportWorkerTag(tag)

    /**
     * Follows the chat import's upload work tagged [tag]: its progress is stored while it runs; once it succeeded the
     * request is forgotten. Runs until its scope ends.
     */
    suspend fun observeUploadWorker(tag: String) {
        // getWorkInfosByTagFlow emits the full list of work carrying the tag each time any of it
        // changes. collectLatest cancels a handler that is still running when a newer list
        // arrives, so a slow progress write gives way to the newer state.
        workManager.getWorkInfosByTagFlow(tag).collectLatest { infos ->
            val info = infos.firstOrNull() ?: return@collectLatest
            when (info.state) {
                // Progress comes from the worker's progress Data under this key. A worker that has
                // not reported yet reads as 0, so the stored progress can drop back to 0 when a
                // run starts.
                WorkInfo.State.RUNNING -> setWhatsAppChatUploadProgress(info.progress.getFloat("UPLOAD_WHATSAPP_ARCHIVE_PROGRESS", 0f))
                WorkInfo.State.SUCCEEDED -> {
                    // Writing 1 fills the progress even when the last reported value was lower. It
                    // is written before the tag is cleared, so readers see completion first.
                    setWhatsAppChatUploadProgress(1f)
                    // Clearing the tag forgets the request, but this collection keeps running
                    // until its scope ends.
                    setWhatsAppChatImportWorkerTag(null)
                }
                // A failure is only logged, with the worker's error text if it set one. The tag
                // and the stored progress stay as they were.
                WorkInfo.State.FAILED -> info.outputData.getString("UPLOAD_WHATSAPP_ARCHIVE_ERROR")?.let { AppLogger.warn("Chat import upload failed: $it") }
                else -> Unit
            }
        }
    }

    /** Whether setUserDeactivated marked the user deactivated; false until it did. */
    suspend fun isUserDeactivated(): Boolean =
        dataStore.data.map { pref -> pref[userDeactivatedFlagKey] ?: false }.first()

    /** The organization whose join request was approved (setApprovedJoinRequestOrgId); null until one is. */
    fun pendingOrganizationId(): Flow<String?> =
        dataStore.data.map { pref -> pref[stringPreferencesKey(approvedJoinRequestOrgIdKeyName)] }

    /** The user's name as stored under "USER_NAME"; empty until one is. */
    fun userNameFlow(): Flow<String> =
        dataStore.data.map { pref -> pref[stringPreferencesKey("USER_NAME")] ?: "" }

    /** The organization whose join request was rejected (setRejectedJoinRequestOrgId); null until one is. */
    fun rejectedOrganizationId(): Flow<String?> =
        dataStore.data.map { pref -> pref[stringPreferencesKey(rejectedJoinRequestOrgIdKeyName)] }

    /** The stored onboarding step read as an OnboardingStep; a name that is none of its steps reads as null. */
    fun onboardingStep(): Flow<OnboardingStep?> =
        dataStore.data.map { pref -> OnboardingStep.entries.firstOrNull { it.name == pref[onboardingStepsKey] } }

    /**
     * When nothing is stored, or the stored name is not an OnboardingStep, onboardingStep emits
     * null. Null never equals step, so this emits false in that case.
     */
    fun isOnboardingStepPending(step: OnboardingStep): Flow<Boolean> = onboardingStep().map { it == step }

    /** An app event kept on this device by its name (InAppReviewsRepository waits for "MessageSent"). */
    data class AppEvent(val eventName: String)

    /** The app events kept under APP_EVENTS (a JSON list); none while nothing is stored. */
    fun getNotifications(): Flow<List<AppEvent>> =
        dataStore.data.map { pref ->
            pref[stringPreferencesKey("APP_EVENTS")]?.let { gson.fromJson(it, Array<AppEvent>::class.java).toList() }.orEmpty()
        }

    /**
     * The key is built inline from its name, so any code that builds a string key with the same
     * name reads this value.
     */
    suspend fun savePendingInviteId(value: String) {
        try {
            dataStore.edit { pref -> pref[stringPreferencesKey("PENDING_INVITE_ID")] = value }
        } catch (e: Throwable) {
            AppLogger.error("Failed to save pending invite id", e)
        }
    }

    /**
     * There is no distinctUntilChanged here, so a write to any other key re-emits the same set.
     */
    fun observeInvalidSsoScopes(platformType: AuthProvider): Flow<Set<String>> =
        dataStore.data.map { prefs -> prefs[invalidSsoScopesKey(platformType)] ?: emptySet() }

    /** The stored onboarding step read as a WorkspaceEntryMode; a name that is none of its modes reads as null. */
    fun observeOnboardingState(): Flow<WorkspaceEntryMode?> =
        dataStore.data.map { pref -> WorkspaceEntryMode.entries.firstOrNull { it.name == pref[onboardingStepsKey] } }.distinctUntilChanged()

    /**
     * Never actually emits null: a missing flag reads as false, the same as a stored false.
     */
    fun observeOnboardingFlow(): Flow<Boolean?> =
        dataStore.data.map { pref -> pref[onboardingIsEnterpriseWorkspaceKey] ?: false }

    suspend fun removeFromInvalidSsoScopes(provider: AuthProvider, scope: String) {
        try {
            dataStore.edit { pref ->
                val key = invalidSsoScopesKey(provider)
                // Removing a scope that is absent writes the set back unchanged. With no key
                // stored, it writes an empty set, so the key exists afterwards.
                pref[key] = (pref[key] ?: emptySet()) - scope
            }
        } catch (e: Throwable) {
            AppLogger.error("Failed to remove $scope from invalid $provider SSO scopes", e)
        }
    }

    /**
     * Subtracting an id that is not there leaves the set unchanged, but the set is still written
     * back. An absent key therefore becomes a stored empty set.
     */
    suspend fun removeVisibleNotification(id: String) {
        try {
            dataStore.edit { pref ->
                pref[visibleNotificationIdsKey] = (pref[visibleNotificationIdsKey] ?: emptySet()) - id
            }
        } catch (e: Throwable) {
            AppLogger.error("Failed to remove visible notification message ID", e)
        }
    }

    /**
     * Encoded as JSON under one key; getAppReviewsMetadataOnce reads this value back.
     */
    suspend fun setAppReviewsMetadata(value: Metadata) {
        try {
            dataStore.edit { pref ->
                pref[appReviewsMetadataKey] = gson.toJson(value)
            }
        } catch (e: Throwable) {
            AppLogger.error("Failed to set app reviews metadata", e)
        }
    }

    /**
     * The approval counterpart of setRejectedJoinRequestOrgId. pendingOrganizationId reads this
     * key by the same name.
     */
    suspend fun setApprovedJoinRequestOrgId(value: String, workspaceName: String) {
        try {
            dataStore.edit { pref ->
                pref[stringPreferencesKey(approvedJoinRequestOrgIdKeyName)] = value
            }
        } catch (e: Throwable) {
            AppLogger.error("Failed to set approved join request org id", e)
        }
    }

    /**
     * Overwrites the count, like setWhatsAppChatImportCardDismissedTimes, so the caller supplies
     * the new total.
     */
    suspend fun setBringYourTeamCardDismissedTimes(value: Int) {
        try {
            dataStore.edit { pref ->
                pref[bringYourTeamCardDismissedTimesKey] = value
            }
        } catch (e: Throwable) {
            AppLogger.error("Failed to set Bring Your Team card dismissed times", e)
        }
    }

    /**
     * The whole map is written as one JSON object, replacing every earlier position, and null is
     * stored as the JSON text null. chatPositionMap reads this key back.
     */
    suspend fun setChatPosition(value: Map<String, Any>?) {
        try {
            dataStore.edit { pref ->
                pref[chatPositionKey] = gson.toJson(value)
            }
        } catch (e: Throwable) {
            AppLogger.error("Failed to set chat position", e)
        }
    }

    /** The usage details setCompanyOnboardingUsageDetails stored; nothing stored reads as three false flags. */
    suspend fun getCompanyOnboardingUsageDetailsOnce(): CompanyOnboardingUsageDetails = companyOnboardingUsageDetails().first()

    suspend fun setCompanyOnboardingUsageDetails(value: CompanyOnboardingUsageDetails?) {
        try {
            // The value's toString is logged before the edit, so the line appears even when the
            // write then fails.
            AppLogger.info("Updating company onboarding usage details: $value")
            dataStore.edit { pref ->
                pref[companyOnboardingUsageDetailsKey] = gson.toJson(value)
            }
        } catch (e: Throwable) {
            AppLogger.error("Failed to set company onboarding usage details", e)
        }
    }

    /**
     * Converting to a set drops duplicate ids and their order, as setOnboardingInvitedContacts
     * does.
     */
    suspend fun setExcludedMessages(value: ArrayList<String>) {
        try {
            dataStore.edit { pref ->
                pref[pushNotificationExcludedMessagesKey] = value.toSet()
            }
        } catch (e: Throwable) {
            AppLogger.error("Failed to set excluded messages", e)
        }
    }
}
