/*
 * Loads the current user through the logged-in component's user provider, and logs a load failure
 * as an error without rethrowing it.
 */
package app.theme

import app.di.AppComponent
import injection.ComponentAccessor
import logging2.AppLogger

internal class TimeZoneUpdateTask(private val owner: ChatRepository) {

    suspend fun run() {
        // A missing logged-in component throws IllegalStateException, unlike a failed load, which
        // is only logged.
        val loggedInComponent = owner.loggedInComponentManager.component
            ?: throw IllegalStateException("LoggedInComponent is out of scope")
        ComponentAccessor.unwrapComponent(AppComponent::class.java, loggedInComponent)
            .userProvider.get()
            .let { provider ->
                provider.loadCurrentUser()
                    .onFailure {
                        AppLogger.instance.error("failed to update time zone", it)
                    }
            }
    }
}
