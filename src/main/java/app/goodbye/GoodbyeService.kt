package app.goodbye

import android.content.Context
import app.theme.AuthManager

/**
 * The goodbye screen's logout: ends the session ([AuthManager.logout]: the listeners stop, the realms close, the caches,
 * the stored preferences and the Firebase session are cleared). A failed logout throws, so GoodbyeLogoutAction reports
 * it. The screen's button then leads on (SignOutClickedRef: the phone number step).
 */
class GoodbyeService(private val identity: AuthManager) {
    suspend fun timeout(context: Context, isDeactivateUser: Boolean) {
        identity.logout(context, clearProfile = isDeactivateUser).getOrThrow()
    }
}
