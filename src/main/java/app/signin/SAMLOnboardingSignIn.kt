/*
 * Event for SAML onboarding sign-in, with an activity, email, optional name hint and link flag.
 */
package app.signin

import android.app.Activity
import app.events.EventProvider

data class SAMLOnboardingSignIn(val activity: Activity,
								val email: String,
								val userNameHint: String? = null,
								val linkAccount: Boolean) : EventProvider()
