package app.theme

import android.content.SharedPreferences

/**
 * Keeps the sign-in token of the last phone or email sign-in (the token AuthManager.updateEmail signs in
 * with); organization validation sends it. Kept in the app's preferences, so logout's reset clears it.
 */
class EmailTokenStore(private val prefs: SharedPreferences) {
    fun getToken(): Result<String> = runCatching {
        prefs.getString(KEY, null) ?: throw IllegalStateException("no sign-in token")
    }

    fun setToken(token: String) {
        prefs.edit().putString(KEY, token).apply()
    }

    private companion object {
        const val KEY = "email_sign_in_token"
    }
}
