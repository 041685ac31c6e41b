package app.signin

import android.app.Activity
import app.events.EventProvider

/**
 * Event with sign-in options. By default it does not sign out an existing account, gives no name
 * hint, requests no extra scopes and links the account.
 */
data class MicrosoftSignIn(val activity: Activity,
						   val signOutExistingAccount: Boolean = false,
						   val userNameHint: String? = null,
						   val askForCalendarEventsScope: Boolean = false,
						   val askForInstantMeetingScope: Boolean = false,
						   val linkAccount: Boolean = true) : EventProvider()
