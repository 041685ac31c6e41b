/*
 * Marks the create-or-join workspace onboarding step as completed in the view model's preferences
 * data store. The top-level function builds a one-shot instance and invokes it once.
 */
package app.onboarding.workspace

import app.onboarding3.WorkspaceEntryMode
import app.theme.UserPreferencesRepository
import ws.loops.app.viewModel.onboarding.createOrJoinWorkspace.CreateOrJoinWorkspaceViewModel

class SelectWorkspaceModeCoroutine(
    private val model: CreateOrJoinWorkspaceViewModel
) {
    suspend operator fun invoke() {
        val dataStore: UserPreferencesRepository = this.model.dataStore
        dataStore.setOnboardingStepCompleted(
            WorkspaceEntryMode.CreateOrJoinWorkspace
        )
    }
}

/** The step is the onboarding's active one (CreateOrJoinWorkspaceAction's job). */
suspend fun selectWorkspaceMode(model: CreateOrJoinWorkspaceViewModel) = SelectWorkspaceModeCoroutine(model)()
