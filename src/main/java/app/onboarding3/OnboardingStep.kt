package app.onboarding3

/**
 * The company setup step that the organization's store keeps, so that an onboarding left before the
 * organization was valid resumes where it stopped.
 */
enum class OnboardingStep {
    COMPANY_NAME,
    COMPANY_LOGO,
    COMPANY_FORM,
    COMPANY_DETAILS,
    COMPANY_REVIEW
}
