package app.goodbye

import android.content.Context
import app.navigation2.NavigationManager
import app.theme.AuthManager
import navigation.LoggedOutDestination
import routing.NavCommands

/**
 * The goodbye screen's last step: ends the session ([AuthManager.logout]: the listeners stop, the realms close, the caches,
 * the stored preferences and the Firebase session are cleared) and opens the intro screen. A failed logout throws, so
 * GoodbyeLogoutAction reports it.
 */
class GoodbyeService(private val identity: AuthManager, private val navigator: NavigationManager) {
    suspend fun timeout(context: Context, isDeactivateUser: Boolean) {
        identity.logout(context, clearProfile = isDeactivateUser).getOrThrow()
        navigator.navigate(NavCommands.fromRoute(LoggedOutDestination.route))
    }
}
