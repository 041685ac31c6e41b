/*
 * Holds the typed DataStore preference keys that the app reads and writes, grouped by feature:
 * screen visits, onboarding answers, WhatsApp chat import progress, card dismissal counts,
 * rejected SSO scopes, and notification and channel id sets. Each key pairs a stored name with a
 * value type, so a key returns only that type.
 */
package app.theme

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey

/**
 * As an object, it is created once on first access, and every key is then shared.
 */
object PreferenceKeys {

    /**
     * The stored name identifies the data, so renaming one of these strings leaves values already
     * saved under the old name unread.
     */
    val lastEnteredMyNetworkKey = longPreferencesKey("last_entered_my_network")
    val lastClickedMyOrganizationContactsKey = longPreferencesKey("last_clicked_my_organization_contacts")

    val lastEnteredAdminScreenKey = longPreferencesKey("last_entered_admin_screen")
    val lastClickedAdminScreenRequestsKey = longPreferencesKey("last_clicked_admin_screen_requests")

    val onboardingEmailKey = stringPreferencesKey("onboarding_email")
    val onboardingPhoneNumberKey = stringPreferencesKey("onboarding_phone_number")

    init {
        // The key is created but not kept.
        booleanPreferencesKey("ONBOARDING_CREATE_OR_JOIN_WORKSPACE")
    }

    val onboardingWorkspaceNameKey = stringPreferencesKey("ONBOARDING_WORKSPACE_NAME")
    val onboardingWorkspaceLogoFilePathKey = stringPreferencesKey("ONBOARDING_WORKSPACE_LOGO_FILE_PATH")
    val onboardingValidationResultKey = stringPreferencesKey("ONBOARDING_VALIDATION_RESULT")

    init {
        // The key is created but not kept.
        booleanPreferencesKey("ONBOARDING_IS_NEW_WORKSPACE")
    }

    val onboardingIsEnterpriseWorkspaceKey = booleanPreferencesKey("ONBOARDING_IS_ENTERPRISE_WORKSPACE")
    val onboardingCodeOfConductKey = stringPreferencesKey("ONBOARDING_CODE_OF_CONDUCT")
    val onboardingStepsKey = stringPreferencesKey("ONBOARDING_STEPS")
    /**
     * A string set key holds many values under one name, and an absent entry reads as null rather
     * than as an empty set.
     */
    val onboardingInvitedContactsKey = stringSetPreferencesKey("onboarding_invited_contacts")
    /**
     * These two are bare names rather than keys, so a caller has to wrap them, for example with
     * stringPreferencesKey, before using DataStore.
     */
    val rejectedJoinRequestOrgIdKeyName = "rejected_join_request_org_id"
    val approvedJoinRequestOrgIdKeyName = "approved_join_request_org_id"

    val importedWhatsAppChatPupIdsKey = stringSetPreferencesKey("IMPORTED_WHATS_APP_CHAT_PUP_IDS")
    val whatsAppLastKnownChatNameKey = stringPreferencesKey("WHATSAPP_LAST_KNOWN_CHAT_NAME")
    val whatsAppChatImportWorkerTagKey = stringPreferencesKey("WHATSAPP_CHAT_IMPORT_WORKER_TAG")
    /**
     * A double key, unlike the keys around it.
     */
    val whatsAppLastKnownArchiveSizeKey = doublePreferencesKey("WHATSAPP_LAST_KNOWN_ARCHIVE_SIZE")

    /**
     * Progress is a float, unlike the double archive size above, so readers must use this exact
     * key.
     */
    val whatsAppLastKnownUploadProgressKey = floatPreferencesKey("WHATSAPP_LAST_KNOWN_UPLOAD_PROGRESS")
    val whatsAppChatProcessingIdKey = stringPreferencesKey("WHATSAPP_CHAT_PROCESSING_ID")
    val whatsAppChatImportStateKey = stringPreferencesKey("WHATSAPP_CHAT_IMPORT_STATE")
    val whatsAppChatImportHasUnidentifiedUsersKey = booleanPreferencesKey("WHATSAPP_CHAT_IMPORT_HAS_UNIDENTIFIED_USERS")
    /**
     * This count is kept apart from bringYourTeamCardDismissedTimesKey, so each card tracks its
     * own dismissals.
     */
    val whatsAppChatImportCardDismissedTimesKey = intPreferencesKey("WHATSAPP_CHAT_IMPORT_CARD_DISMISSED_TIMES")
    val bringYourTeamCardDismissedTimesKey = intPreferencesKey("BRING_YOUR_TEAM_CARD_DISMISSED_TIMES")
    val pushNotificationExcludedMessagesKey = stringSetPreferencesKey("push_notification_excluded_messages")
    val userDeactivatedFlagKey = booleanPreferencesKey("USER_DEACTIVATED_FLAG")
    val invitesToShareKey = stringPreferencesKey("INVITES_TO_SHARE")
    val initialAccountSetupTasksKey = stringPreferencesKey("INITIAL_ACCOUNT_SETUP_TASKS")
    /**
     * Google, Microsoft and Zoom each keep their invalid scopes in their own set.
     */
    val invalidGoogleSsoScopesKey = stringSetPreferencesKey("INVALID_GOOGLE_SSO_SCOPES")
    val invalidMicrosoftSsoScopesKey = stringSetPreferencesKey("INVALID_MICROSOFT_SSO_SCOPES")
    val invalidZoomSsoScopesKey = stringSetPreferencesKey("INVALID_ZOOM_SSO_SCOPES")
    val appReviewsMetadataKey = stringPreferencesKey("APP_REVIEWS_METADATA")

    val newlyCreatedChannelIdsKey = stringSetPreferencesKey("NEWLY_CREATED_CHANNEL_IDS")
    /**
     * Visible and cancelled ids are kept in separate sets, so the same id can sit in both.
     */
    val visibleNotificationIdsKey = stringSetPreferencesKey("VISIBLE_NOTIFICATION_IDS")
    val cancelledNotificationIdsKey = stringSetPreferencesKey("CANCELLED_NOTIFICATION_IDS")
    val themeKey = stringPreferencesKey("THEME")
    val firebaseUidKey = stringPreferencesKey("FIREBASE_UID")
    val companyOnboardingUsageDetailsKey = stringPreferencesKey("COMPANY_ONBOARDING_USAGE_DETAILS")
    val chatPositionKey = stringPreferencesKey("CHAT_POSITION")
    val onboardingCompanyFormResultsKey = stringPreferencesKey("ONBOARDING_COMPANY_FORM_RESULTS")
}
