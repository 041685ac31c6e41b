package onboarding

/**
 * The onboarding step the data store keeps, in the order the onboarding goes through them.
 */
enum class OnboardingStep {
    CompanyName,
    CompanyLogo,
    WorkingHours,
    PhoneNumber,
    CalraTor,
    InviteWorkmatesOrContacts
}
