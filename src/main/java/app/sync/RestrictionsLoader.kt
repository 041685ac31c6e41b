/*
 * Reads the app's managed configuration restrictions once, at construction, into a state flow of
 * login settings.
 */
package app.sync

import android.content.Context
import android.content.RestrictionsManager
import kotlinx.coroutines.flow.MutableStateFlow

class RestrictionsLoader(context: Context) {
    /**
     * Holds all-false flags and an empty SSO email until init replaces them. This class does not
     * read later changes to the restrictions.
     */
    val restrictionsState = MutableStateFlow(
        Restrictions(false, false, false, false, false, ""), // default value
    )

    init {
        val manager = context.getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager
        val applicationRestrictions = manager.applicationRestrictions
        var oldValue: Restrictions
        // Retries if the flow's value changed between the read and compareAndSet, so the bundle
        // values always end up written.
        do {
            oldValue = restrictionsState.value
            // A missing key falls back to false, or to an empty string for the SSO email.
            val newValue =
                Restrictions(
                    shouldEnforceSSO = applicationRestrictions.getBoolean("auth_ShouldEnforceSSO", false),
                    disableGoogleLogin = applicationRestrictions.getBoolean("auth_DisableGoogleLogin", false),
                    disableMicrosoftLogin = applicationRestrictions.getBoolean("auth_DisableMicrosoftLogin", false),
                    disableSSOLogin = applicationRestrictions.getBoolean("auth_DisableSSOLogin", false),
                    disableEmailOtpLogin = applicationRestrictions.getBoolean("auth_DisableEmailOtpLogin", false),
                    ssoEmail = applicationRestrictions.getString("auth_SSOEmail", ""),
                )
        } while (!restrictionsState.compareAndSet(oldValue, newValue))
    }
}
