/*
 * Finishes onboarding either by sending the user to the first sync screen or by logging in and
 * routing by the stored task state. After login it takes one value from the mapped preferences
 * flow. Only InviteWorkmatesOrContacts leads to an invite screen, and any other value goes to the
 * bottom bar.
 */
package app.onboarding3

import app.coroutines4.collectAsOneShot
import app.flows.MappedFlow
import logging2.AppLogger
import app.navigation.BottomBarRoute
import app.navigation.FirstSyncScreen
import app.navigation.InviteContactsScreen
import app.navigation.InviteWorkmatesScreen
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class OnboardingSyncLambda(private val viewModel: OnboardingBaseViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // A missing key reads as true, so a fresh install always goes to the first sync screen.
        val isFirstSync = viewModel.dependencies.identity.preferences.prefs.getBoolean("first_sync_flag", true)
        if (isFirstSync) {
            viewModel.navigateToScreen(FirstSyncScreen.route(), null)
            viewModel.isLoading.update { false }
            // Returning here skips login entirely, so the loading flag is cleared first.
            return
        }
        try {
            AppLogger.debug("connecting to database from onboarding")
            viewModel.dependencies.identity.login(
                context = viewModel.context,
                isOnboarding = true
            ).getOrThrow()
            // Take the first value of the mapped data flow
            val state = MappedFlow(viewModel.dependencies.dataStore.data.data, 11).collectAsOneShot()
            if (state != TaskAssignment.InviteWorkmatesOrContacts) {
                viewModel.navigate(BottomBarRoute)
            } else {
                val authProvider = viewModel.dependencies.authProviderFactory.get()
                val account = authProvider.getCurrentAccount()
                // A failed favorites lookup is logged and treated as an empty list. The user then
                // lands on the workmates invite screen instead of seeing the error dialog.
                val contacts = account.getFavorites().getOrElse {
                    AppLogger.error("Failed to get favorites", it)
                    emptyList()
                }
                if (contacts.isEmpty()) {
                    viewModel.navigate(InviteWorkmatesScreen)
                } else {
                    viewModel.navigate(InviteContactsScreen.buildRoute(ArrayList(contacts)))
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancellation is not reported as a connection error.
            throw e
        } catch (e: Throwable) {
            AppLogger.error("failed to connect", e)
            viewModel.showErrorDialog(viewModel.resolveString(R.string.error), viewModel.resolveString(R.string.connection_error))
        }
        viewModel.isLoading.update { false }
    }
}
