package Aj

import app.media4.AssetContainer
import app.media4.Visibility
import app.media4.buildStorageUrl
import app.ui.util2.first
import kotlinx.coroutines.flow.update
import ws.loops.common.network.OrganizationEndpoint

suspend fun applyOrganizationValidation(viewModel: WelcomeViewModel) {
    // Nothing is updated when the first stored validate response is null.
    viewModel.dataStore.validateResponseBody(viewModel.dataStore.dataStore.data).first()?.let { body: OrganizationEndpoint.ValidateResponseBody ->
        viewModel.selectedWorkspace.update { viewModel.preferences.sharedPreferences.getString("profile_photo_path", null) }
        viewModel.nameInput.update { body.inviterName.orEmpty() }
        viewModel.pendingImageUri.update {
            // Missing ids become empty strings, so a URL is always built.
            buildStorageUrl(
                entityId = body.inviterProfileImageId.orEmpty(),
                orgId = body.inviterProfileId.orEmpty(),
                visibility = Visibility.Public,
                container = AssetContainer.Profile,
                extension = "jpg",
            )
        }
        viewModel.selectedLocation.update { body.externalInvitee }
    }
}
