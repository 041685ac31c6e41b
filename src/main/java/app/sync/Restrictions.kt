package app.sync

/**
 * Plain holder of login restriction flags plus the SSO email.
 */
data class Restrictions(
    val shouldEnforceSSO: Boolean,
    val disableGoogleLogin: Boolean,
    val disableMicrosoftLogin: Boolean,
    val disableSSOLogin: Boolean,
    val disableEmailOtpLogin: Boolean,
    val ssoEmail: String
)
