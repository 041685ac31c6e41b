package app.theme

import app.datastore.PreferencesKey
import com.bumptech.glide.e_2

/**
 * Properties and init blocks run in the order written, on first access to this object.
 */
object PreferenceKeys {

    /**
     * Key names mix lower-case and upper-case styles; each string is passed exactly as written.
     */
    val lastEnteredMyNetworkKey = e_2.A0("last_entered_my_network")
    val lastClickedMyOrganizationContactsKey = e_2.A0("last_clicked_my_organization_contacts")

    val lastEnteredAdminScreenKey = e_2.A0("last_entered_admin_screen")
    val lastClickedAdminScreenRequestsKey = e_2.A0("last_clicked_admin_screen_requests")

    val onboardingEmailKey = e_2.O0("onboarding_email")
    val onboardingPhoneNumberKey = e_2.O0("onboarding_phone_number")

    /**
     * Runs between the phone number key and the workspace name key, in declaration order.
     */
    init {
        // The key is created but not kept.
        e_2.D("ONBOARDING_CREATE_OR_JOIN_WORKSPACE")
    }

    val onboardingWorkspaceNameKey = e_2.O0("ONBOARDING_WORKSPACE_NAME")
    val onboardingWorkspaceLogoFilePathKey = e_2.O0("ONBOARDING_WORKSPACE_LOGO_FILE_PATH")
    val onboardingValidationResultKey = e_2.O0("ONBOARDING_VALIDATION_RESULT")

    init {
        // The key is created but not kept.
        e_2.D("ONBOARDING_IS_NEW_WORKSPACE")
    }

    /**
     * Built the same way as the key dropped above, but this one is kept.
     */
    val onboardingIsEnterpriseWorkspaceKey = e_2.D("ONBOARDING_IS_ENTERPRISE_WORKSPACE")
    val onboardingCodeOfConductKey = e_2.O0("ONBOARDING_CODE_OF_CONDUCT")
    val onboardingStepsKey = e_2.O0("ONBOARDING_STEPS")
    val onboardingInvitedContactsKey = e_2.P0("onboarding_invited_contacts")
    /**
     * Only the name is held here, not a key object like its neighbours.
     */
    val rejectedJoinRequestOrgIdKeyName = "rejected_join_request_org_id"
    val approvedJoinRequestOrgIdKeyName = "approved_join_request_org_id"

    val importedWhatsAppChatPupIdsKey = e_2.P0("IMPORTED_WHATS_APP_CHAT_PUP_IDS")
    val whatsAppLastKnownChatNameKey = e_2.O0("WHATSAPP_LAST_KNOWN_CHAT_NAME")
    val whatsAppFennoToWorkerTagKey = e_2.O0("WHATSAPP_CHAT_IMPORT_WORKER_TAG")
    /**
     * Built with the PreferencesKey constructor, unlike the keys around it.
     */
    val whatsAppLastKnownArchiveSizeKey = PreferencesKey("WHATSAPP_LAST_KNOWN_ARCHIVE_SIZE")

    val whatsAppLastKnownUploadProgressKey = PreferencesKey("WHATSAPP_LAST_KNOWN_UPLOAD_PROGRESS")
    val whatsAppChatProcessingIdKey = e_2.O0("WHATSAPP_CHAT_PROCESSING_ID")
    val whatsAppFennoToStateKey = e_2.O0("WHATSAPP_CHAT_IMPORT_STATE")
    val whatsAppFennoToHasUnidentifiedUsersKey = e_2.D("WHATSAPP_CHAT_IMPORT_HAS_UNIDENTIFIED_USERS")
    /**
     * Holds a count of dismissals, as its name says, not a flag.
     */
    val whatsAppFennoToCardDismissedTimesKey = e_2.j0("WHATSAPP_CHAT_IMPORT_CARD_DISMISSED_TIMES")
    val bringYourTeamCardDismissedTimesKey = e_2.j0("BRING_YOUR_TEAM_CARD_DISMISSED_TIMES")
    val pushNotificationExcludedMessagesKey = e_2.P0("push_notification_excluded_messages")
    val userDeactivatedFlagKey = e_2.D("USER_DEACTIVATED_FLAG")
    val invitesToShareKey = e_2.O0("INVITES_TO_SHARE")
    val initialAccountSetupTasksKey = e_2.O0("INITIAL_ACCOUNT_SETUP_TASKS")
    val invalidGoogleSsoScopesKey = e_2.P0("INVALID_GOOGLE_SSO_SCOPES")
    val invalidMicrosoftSsoScopesKey = e_2.P0("INVALID_MICROSOFT_SSO_SCOPES")
    val invalidZoomSsoScopesKey = e_2.P0("INVALID_ZOOM_SSO_SCOPES")
    val appReviewsMetadataKey = e_2.O0("APP_REVIEWS_METADATA")

    val newlyCreatedChannelIdsKey = e_2.P0("NEWLY_CREATED_CHANNEL_IDS")
    val visibleNotificationIdsKey = e_2.P0("VISIBLE_NOTIFICATION_IDS")
    val cancelledNotificationIdsKey = e_2.P0("CANCELLED_NOTIFICATION_IDS")
    val themeKey = e_2.O0("THEME")
    val firebaseUidKey = e_2.O0("FIREBASE_UID")
    val companyOnboardingUsageDetailsKey = e_2.O0("COMPANY_ONBOARDING_USAGE_DETAILS")
    val chatPositionKey = e_2.O0("CHAT_POSITION")
    val onboardingCompanyFormResultsKey = e_2.O0("ONBOARDING_COMPANY_FORM_RESULTS")
}
