/*
 * Navigation arguments carrying the email and the replacement-mode flag.
 */
package app.navigation.args

data class EmailOtpArguments(
    val email: String,
    val isEmailReplacementMode: Boolean
)
