/*
 * Collects readiness booleans and acts only on true values. It awaits
 * PreparingAccountViewModel.awaitReady for whether invites are enabled. It then moves on with no
 * destination, to the invite-contacts screen carrying the favorites, or to the invite-workmates
 * screen when there are no favorites.
 */
package jaldenix

import app.navigation.args.InviteContactsArguments
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import logging2.AppLogger
import destinations.InviteWorkmatesScreenDestination as InviteWorkmatesScreen
import ws.loops.app.R
import ws.loops.app.viewModel.onboarding.jaldeNix.PreparingAccountViewModel

class PreparingAccountNavigator(
    scope: CoroutineScope,
    private val viewModel: PreparingAccountViewModel,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) = navigateToNextScreen(value)

    suspend fun navigateToNextScreen(shouldNavigate: Boolean) {
        try {
            if (shouldNavigate) {
                // A failed check is logged and treated as disabled, so the user still moves past
                // this screen.
                val hasInviteFeatureEnabled = PreparingAccountViewModel.awaitReady(viewModel).getOrElse {
                    AppLogger.instance.errorWithThrowable("Failed to check for invite enabled feature", it)
                    false
                }

                if (!hasInviteFeatureEnabled) {
                    viewModel.goToNextScreen(null)
                } else {
                    if (viewModel.favorites.isNotEmpty()) {
                        // The favorites are copied into a new ArrayList, so the arguments do not
                        // share the view model's list.
                        viewModel.goToNextScreen(InviteContactsArguments(ArrayList(viewModel.favorites)))
                    } else {
                        viewModel.goToNextScreen(InviteWorkmatesScreen)
                    }
                }
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown; any other error shows the generic dialog instead of
            // navigating.
            if (e is CancellationException) throw e
            AppLogger.instance.errorWithThrowable("Failed to navigate to next screen", e)
            viewModel.showErrorDialog(
                viewModel.getStringResource(R.string.title_oops),
                viewModel.getStringResource(R.string.text_preparing_acount_generic_error),
            )
        }
    }
}
