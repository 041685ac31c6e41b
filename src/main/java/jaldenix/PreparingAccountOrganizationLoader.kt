/*
 * Copies the first stored invite information into the view model's state flows: inviter validity,
 * organization name and logo URL, profile photo path, and the inviter's name and image URL. The
 * flows are updated one at a time in this order, so an observer may briefly see some fields set
 * and others not.
 */
package jaldenix

import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import app.media4.AssetContainer
import app.media4.StorageUrlBuilder
import app.media4.Visibility
import app.util2.TextUtils2
import ws.loops.app.viewModel.onboarding.jaldeNix.PreparingAccountViewModel

class PreparingAccountOrganizationLoader(
    private val viewModel: PreparingAccountViewModel,
) {
    /**
     * Suspends until the invite info flow emits once. The flow is not collected any further after
     * that.
     */
    suspend operator fun invoke() {
        // Does nothing if the flow ends empty or its first value is null.
        viewModel.dataStore.validateInviteInfoFlow.firstOrNull()?.let { storedInformation ->
            viewModel.isInviterValid.update { !storedInformation.inviterProfileId.isNullOrBlank() && !storedInformation.externalInvitee }

            // Word order is adjusted for right-to-left text before display.
            viewModel.organizationName.update { TextUtils2.reverseRtlWords(storedInformation.name) }
            viewModel.organizationLogoUrl.update {
                StorageUrlBuilder.buildStorageUrl(
                    storedInformation.logoId,
                    storedInformation.organizationId,
                    Visibility.Public,
                    AssetContainer.Organization,
                    "jpg",
                )
            }

            // Null when no profile photo path has been stored.
            viewModel.profilePhotoPath.update { viewModel.preferences.prefs.getString("profile_photo_path", null) }
            viewModel.inviterName.update { storedInformation.inviterName }
            viewModel.inviterProfileImageUrl.update {
                // Missing inviter ids are passed as empty strings, so this update still runs
                // without an inviter. isInviterValid, set above, is what marks such an inviter
                // invalid.
                StorageUrlBuilder.buildStorageUrl(
                    storedInformation.inviterProfileImageId ?: "",
                    storedInformation.inviterProfileId ?: "",
                    Visibility.Public,
                    AssetContainer.Profile,
                    "jpg",
                )
            }
        }
    }
}
