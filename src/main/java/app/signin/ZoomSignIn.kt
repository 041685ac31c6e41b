/*
 * Event that carries only the activity for this sign-in.
 */
package app.signin

import android.app.Activity
import app.events.EventProvider

data class ZoomSignIn(val activity: Activity) : EventProvider()
