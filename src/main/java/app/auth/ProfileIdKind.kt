package app.auth

/** The ID-token claims that name the user's profiles; key is the claim's name. */
enum class ProfileIdKind(val key: String) {
    ProfileIds("profile_ids"),
    Email("custom_email"),
}
