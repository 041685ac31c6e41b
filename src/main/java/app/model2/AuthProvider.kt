package app.model2

/** A sign-in or calendar platform; platform is its name on the wire. */
enum class AuthProvider(val platform: String) {
    Email("email"),
    Google("google"),
    Microsoft("microsoft"),
    SAML("saml"),
    Zoom("zoom"),
}
