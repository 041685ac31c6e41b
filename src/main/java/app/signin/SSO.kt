/*
 * Pairs an intent with a two-argument callback whose types are left unspecified.
 */
package app.signin

import android.content.Intent

data class SSO(val intent: Intent, val callback: Function2<*, *, *>) : IntentHolder()
