package app.onboarding.workspace

import app.onboarding3.WorkspaceEntryMode
import app.theme.UserPreferencesRepository
import ws.loops.app.viewModel.onboarding.createOrJoinWorkspace.CreateOrJoinWorkspaceViewModel

class SelectWorkspaceModeCoroutine(
    private val model: CreateOrJoinWorkspaceViewModel
) {
    suspend operator fun invoke() {
        val dataStore: UserPreferencesRepository = this.model.dataStore
        val userPreferencesRepository: UserPreferencesRepository = dataStore
        // Records the CreateOrJoinWorkspace onboarding step as completed.
        userPreferencesRepository.setOnboardingStepCompleted(
            WorkspaceEntryMode.CreateOrJoinWorkspace
        )
    }
}

/** The step is the onboarding's active one (CreateOrJoinWorkspaceAction's job). */
suspend fun selectWorkspaceMode(model: CreateOrJoinWorkspaceViewModel) = SelectWorkspaceModeCoroutine(model)()
