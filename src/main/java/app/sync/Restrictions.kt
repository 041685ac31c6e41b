/*
 * Sign-in restrictions: whether SSO is enforced, which login methods are disabled, and the SSO
 * email; the getters below only rename the disable flags.
 */
package app.sync

data class Restrictions(
    val shouldEnforceSSO: Boolean,
    val disableGoogleLogin: Boolean,
    val disableMicrosoftLogin: Boolean,
    val disableSSOLogin: Boolean,
    val disableEmailOtpLogin: Boolean,
    val ssoEmail: String
) {
    // The names the email step reads.
    val emailDisabled: Boolean get() = disableEmailOtpLogin
    val googleDisabled: Boolean get() = disableGoogleLogin
    val microsoftDisabled: Boolean get() = disableMicrosoftLogin
    val samlDisabled: Boolean get() = disableSSOLogin
}
