/*
 * Saves edits from the account details screen. run calls updateProfile, which returns true on
 * success. On success, run clears the delete-confirmation flag and navigates back. If anything
 * throws, run clears that flag, logs the error and puts an error message with a go-back action
 * into pendingImage. updateProfile does the whole save while holding the view model's idGenerator
 * lock.
 */
package app.settings.account

import accounts.fetchWithDefaults
import android.net.Uri
import app.channel.ErrorMessage
import app.model2.PublicUserProfile
import app.model2.ViewEvent
import com.bumptech.glide.X
import fileutil.getFileSizeMb
import java.util.UUID
import kotlinx.coroutines.sync.withLock
import logging2.logger
import tracking.markSeen
import ws.loops.app.R
import ws.loops.app.viewModel.settings.AccountDetailsViewModel

class UpdateProfileCoroutine(
    private val viewModel: AccountDetailsViewModel, 
    private val account: PublicUserProfile
) {
    suspend fun run() {
        try {
            val didUpdate = updateProfile()
            // A false result means the image was too large and a message was already shown, so the
            // screen stays open.
            if (!didUpdate) {
                return
            }
            viewModel.isConfirmingDelete.value = false
            viewModel.navigateBack()
        } catch (e: Throwable) {
            viewModel.isConfirmingDelete.value = false

            logger.error("failed to update profile", e)
            viewModel.pendingImage.value = ErrorMessage(
                viewModel.context.getString(R.string.error),
                viewModel.context.getString(R.string.failed_to_save_profile),
                onGoBack = viewModel::navigateBack
            )
        }
    }

    private suspend fun updateProfile(): Boolean {
        // Because withLock holds the mutex for the whole save, concurrent saves run one at a time
        // and cannot interleave their metrics flushes or uploads.
        viewModel.idGenerator.withLock {
            viewModel.seenItems.forEach {
                markSeen(viewModel.metricsProvider, it)
            }
            viewModel.seenItems.clear()

            var imageId: String = account.profileImageId
            // The image id changes only when the chosen URI differs from the stored URL; otherwise
            // the existing id is kept.
            if (viewModel.imageUri.value != account.profileImageUrl) {
                val imageUri = viewModel.imageUri.value?.let(Uri::parse)
                if (imageUri != null) {
                    val file = X(viewModel.fileUtilsProvider, imageUri).getOrThrow()
                    // Files of 120 MB or more are rejected: 119.9 passes, 120 does not.
                    if (file.getFileSizeMb() >= 120) {
                        viewModel.showMessageResource(R.string.send_message_max_files_size_error)
                        return false
                    }
                    // Each upload gets a fresh random id, so it never reuses the previous image's
                    // id.
                    imageId = UUID.randomUUID().toString()
                    viewModel.phoneNumberState.uploadProfileImage(account, file, imageId).getOrThrow()
                } else {
                    // A null URI with a changed value clears the image id.
                    imageId = ""
                }
            }

            if (!viewModel.isEditable) {
                val store = viewModel.store.value
                val attributes = mapOf(
                    "name" to viewModel.nameState.value,
                    "role" to viewModel.roleState.value,
                    "location" to viewModel.locationState.value,
                    "linkedIn" to viewModel.linkedInState.value,
                    "profileImageId" to imageId,
                )
                store.fetchWithDefaults(account.id, attributes).getOrThrow()

                // Only a newly set, non-blank image marks the profile-picture setup step; a
                // failure there is logged without failing the save.
                if (imageId.isNotBlank() && imageId != account.profileImageId) {
                    viewModel.loggedInComponentManager.accountSetupRepository().setStepCompleted(ViewEvent.AddProfilePicture, true).onFailure {
                        logger.error("failed to update account setup state with profile picture", it)
                    }
                }
            } else {
                // The admin edit sends only the four text fields, with no profileImageId.
                val attributes = mapOf(
                    "name" to viewModel.nameState.value,
                    "role" to viewModel.roleState.value,
                    "location" to viewModel.locationState.value,
                    "linkedIn" to viewModel.linkedInState.value,
                )
                viewModel.adminEndpoint.editUser(
                    account.id,
                    attributes
                ).getOrThrow()
            }
        }
        // Every getOrThrow failure above skips this line and reaches run's catch instead.
        return true
    }
}
