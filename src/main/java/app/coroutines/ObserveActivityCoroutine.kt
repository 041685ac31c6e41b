package app.coroutines

import ws.loops.app.viewModel.LoopsActivityViewModel

/**
 * The profile sync: keeps the signed-in user's public profile followed while the session runs.
 */
internal suspend fun LoopsActivityViewModel.observeActivity() {
    // Uses the component current at call time. A later switch is not followed.
    loggedInComponentManager.userProfileRepository().observeActiveProfile()
        .collect { profile ->
        }
}
