package navargs

/**
 * The arguments that onboarding view models hand OnboardingBaseViewModel.goToNextScreen for the
 * step after theirs; each names the route arguments of that step's destination.
 */
data class ProfilePhotoArguments(val isResumed: Boolean, val isEditing: Boolean)

data class NetworkReadyArguments(val organizationName: String?)

data class WorkspaceArguments(
    val organizationId: String,
    val organizationName: String,
    val inviteCode: String?,
    val invitedContacts: List<String>,
    val isOwner: Boolean,
    val isNewOrganization: Boolean
)
