/*
 * Event carrying an email and whether email replacement mode is on.
 */
package app.signin

import app.events.EventProvider

data class EmailSignIn(val email: String, val isEmailReplacementMode: Boolean) : EventProvider()
