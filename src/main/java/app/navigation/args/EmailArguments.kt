/*
 * Navigation arguments for the email screen, including an optional SSO provider and email hint.
 */
package app.navigation.args

import app.model2.AuthProvider

data class EmailArguments(
    val isEmailReplacementMode: Boolean,
    val startSSOForType: AuthProvider?,
    val ssoEmailHint: String?
)
