/*
 * Event carrying the activity and SSO login code for a SAML login.
 */
package app.signin

import android.app.Activity
import app.events.EventProvider

data class SAMLLogin(val activity: Activity, val ssoLoginCode: String) : EventProvider()
