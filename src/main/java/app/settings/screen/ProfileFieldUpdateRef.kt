/*
 * Builds the complete-profile click handler. It snapshots the current profileState value, raises
 * isSaving and launches UpdateProfileCoroutine on the IO dispatcher in viewModelScope. Because the
 * profile is read before launch, edits made after the click are not part of this update.
 */
package app.settings.screen

import app.settings.account.UpdateProfileCoroutine
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ws.loops.app.viewModel.settings.AccountDetailsViewModel

fun AccountDetailsCompleteProfileRef(viewModel: AccountDetailsViewModel): () -> Unit = {
    val profile = viewModel.profileState.value
    viewModel.isSaving.update { true }
    // The profile update runs in a coroutine class defined outside this file.
    @Suppress("UNCHECKED_CAST")
    val updateProfile = UpdateProfileCoroutine(viewModel, profile, null) as suspend CoroutineScope.() -> Unit
    viewModel.viewModelScope.launch(viewModel.dispatcherProvider.IO, block = updateProfile)
}
