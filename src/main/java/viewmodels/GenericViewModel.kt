package viewmodels

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.navigation.IntroScreenRoute
import app.navigation2.NavigationManager
import app.sync.ActivityProvider
import app.theme.AppComponent
import app.theme.AuthManager
import base.BaseViewModel
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.launch
import logging2.AppLogger

/** The base of the chat import's view model: the app's [BaseViewModel], with a toast and the logout it calls. */
abstract class GenericViewModel(
    context: Context,
    activityProvider: ActivityProvider,
    navigator: NavigationManager,
) : BaseViewModel(context, activityProvider, navigator) {
    fun showToast(resId: Int) = Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()

    /** Ends the session as the launcher's logout does (AuthManager.logout), then opens the intro screen. */
    fun logout() {
        val component = (context.applicationContext as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        val authManager = component.authManagerProvider.get() as AuthManager
        viewModelScope.launch {
            authManager.logout(context)
                .onSuccess { navigator.navigate(IntroScreenRoute) }
                .onFailure { AppLogger.error("failed to logout", it) }
        }
    }
}
