package app.channel

/** Where a UIContact comes from. */
enum class ContactSource {
    PhoneBook,
    PublicUserProfile,
    SSOContact,
    EmailContact,
    JoinRequest,
    OrganizationContact,
}
