/*
 * Holds three yes-or-no facts about a company's onboarding, compared by value.
 */
package ws.loops.common.core

data class CompanyOnboardingUsageDetails(
    val isBusinessEmail: Boolean,
    val isNamedWorkspace: Boolean,
    val isUserPhotoFromSuggestion: Boolean
)
