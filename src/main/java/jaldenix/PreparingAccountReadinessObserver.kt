/*
 * Combines the loading, creating and invites state into one readiness boolean. Every combined
 * value goes to PreparingAccountNavigator.
 */
package jaldenix

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import ws.loops.app.viewModel.onboarding.jaldeNix.PreparingAccountViewModel

class PreparingAccountReadinessObserver(
    private val viewModel: PreparingAccountViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // For example, loading false, creating true and invites null gives (false || false) &&
        // true, which is false. Creating false always gives false.
        combine(
            viewModel.isLoadingAccount,
            viewModel.isCreatingAccount,
            viewModel.hasInvites,
        ) { isLoadingAccount, isCreatingAccount, hasInvites ->
            NavigationReadinessCombiner()(isLoadingAccount, isCreatingAccount, hasInvites)
        }.collect(PreparingAccountNavigator(scope, viewModel))
    }
}
