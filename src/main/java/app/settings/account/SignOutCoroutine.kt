/*
 * Signs in to the view model's workspace through its auth provider factory, syncs calendars when
 * the provider has a scope, then navigates to the bottom bar route; any throw is logged instead.
 */
package app.settings.account

import app.navigation.BottomBarRoute
import logging2.AppLogger.logger
import ws.loops.app.viewModel.settings.DifferentWorkspaceViewModel

class SignOutCoroutine(private val viewModel: DifferentWorkspaceViewModel) {
    suspend fun run() {
        try {
            val provider = viewModel.authProviderFactory.signInWith(viewModel.workspaceId)

            // A failed calendar sync throws, which skips the navigate call.
            if (provider.hasScope()) {
                provider.syncCalendars(true).getOrThrow()
            }
            viewModel.navigator.navigate(BottomBarRoute)
        } catch (e: Throwable) {
            logger.error("Failed to sign out", e)
        }
        // This runs after success and after a caught throw, so the loading flag is cleared either
        // way.
        viewModel.isLoading.value = false
    }
}
