package photo

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import logging2.AppLogger
import ws.loops.app.viewModel.onboarding.photo.ProfilePhotoViewModel

/**
 * The profile photo step's Next (ProfilePhotoCommand's onNextClicked), in the form it launches it: a coroutine block
 * (the continuation argument of that form is unused). The picked photo is kept for the signed-in user and the
 * organization picks the next step; a failure (a validation failure is already shown by the view model) ends the loading.
 */
fun SubmitProfilePhotoTask(viewModel: ProfilePhotoViewModel, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    viewModel.saveProfilePhoto(viewModel.profilePhotoUri.value).onFailure {
        AppLogger.log.error("failed to save the profile photo", it)
        viewModel.isLoading.update { false }
    }
}
