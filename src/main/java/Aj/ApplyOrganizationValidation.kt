/*
 * Copies a stored organization validation response into the welcome view model's state: the
 * inviter's name, an inviter profile image URL and the external-invitee flag, plus a saved profile
 * photo path.
 */
package Aj

import app.media4.AssetContainer
import app.media4.Visibility
import app.media4.StorageUrlBuilder.buildStorageUrl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import ws.loops.common.network.OrganizationEndpoint
import ws.loops.app.viewModel.onboarding.welcome.WelcomeViewModel

suspend fun applyOrganizationValidation(viewModel: WelcomeViewModel) {
    // Only the first emission of the data flow is read; when it yields null, no flow is updated.
    viewModel.dataStore.validateResponseBody(viewModel.dataStore.dataStore.data).first()?.let { body: OrganizationEndpoint.ValidateResponseBody ->
        viewModel.selectedWorkspace.update { viewModel.preferences.sharedPreferences.getString("profile_photo_path", null) }
        viewModel.nameInput.update { body.inviterName.orEmpty() }
        viewModel.pendingImageUri.update {
            // Missing image or profile ids become empty strings, so a public profile JPG URL is
            // still built.
            buildStorageUrl(
                assetId = body.inviterProfileImageId.orEmpty(),
                ownerId = body.inviterProfileId.orEmpty(),
                visibility = Visibility.Public,
                assetContainer = AssetContainer.Profile,
                assetExt = "jpg",
            )
        }
        viewModel.selectedLocation.update { body.externalInvitee }
    }
}
