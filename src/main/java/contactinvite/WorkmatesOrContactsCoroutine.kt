package contactinvite

import app.onboarding3.WorkspaceEntryMode

/**
 * Clears the stored onboarding step and marks InviteWorkmatesOrContacts as completed.
 */
suspend fun WorkmatesOrContactsCoroutine(viewModel: ContactSelectionViewModel) {
    viewModel.dataStore.apply {
     // Stored step and validation result are cleared before the step is marked completed.
     clearOnboardingCompletedStep()
     setOnboardingValidationResult(null)
     setOnboardingStepCompleted(WorkspaceEntryMode.InviteWorkmatesOrContacts)
   }
}
