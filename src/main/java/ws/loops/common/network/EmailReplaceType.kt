/*
 * Defines four constants for kinds of email replacement, two of them OAuth.
 */
package ws.loops.common.network

enum class EmailReplaceType {
    GoogleOAuth, MicrosoftOAuth, SSO, EmailOTP
}
