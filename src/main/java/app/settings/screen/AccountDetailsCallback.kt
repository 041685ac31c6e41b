/*
 * Profile-editing callbacks write an edited value into the view model's saved state under a fixed
 * key and add a matching analytics event to its changes collection. A picked image is not stored
 * directly: its uri goes to the cropper route as a string, and only the cropped result is written,
 * under the same image key that the ImageUri field uses. Both image callbacks ignore null input.
 */
package app.settings.screen

import app.settings.account.AttachmentType
import analytics.AnalyticsEvent
import android.net.Uri
import app.navigation.ImageCropperRoute
import ws.loops.app.viewModel.settings.AccountDetailsViewModel

/** Stores an edited profile field and records which field changed. */
fun AccountDetailsFileAttachmentRef(viewModel: AccountDetailsViewModel): (AttachmentType, String) -> Unit = { fieldType: AttachmentType, value: String ->
    val field = value
    val changes = viewModel.changes
    when (fieldType) {
        // For each handled field the event is added first and the value is stored second, and
        // every field has its own saved-state key.
        AttachmentType.ImageUri -> {
            changes.add(AnalyticsEvent.ProfilePhotoUpdated)
            // The cropped-image callback writes to this same key, so the value from whichever path
            // runs last is the one kept.
            viewModel.savedStateHandle["account_details_image_uri"] = field
        }
        AttachmentType.FullName -> {
            changes.add(AnalyticsEvent.ProfileNameUpdated)
            viewModel.savedStateHandle["account_details_name"] = field
        }
        AttachmentType.PronouncedName -> Unit
        AttachmentType.AboutMeText -> Unit
        AttachmentType.Role -> {
            changes.add(AnalyticsEvent.ProfileRoleUpdated)
            viewModel.savedStateHandle["account_details_role"] = field
        }
        AttachmentType.Location -> {
            changes.add(AnalyticsEvent.ProfileLocationUpdated)
            viewModel.savedStateHandle["account_details_location"] = field
        }
        AttachmentType.LinkedInUrl -> {
            changes.add(AnalyticsEvent.ProfileLinkedInUpdated)
            viewModel.savedStateHandle["account_details_linked_in"] = field
        }
    }
}

/** Opens the image cropper for a picked image. */
fun AccountDetailsImagePickedRef(viewModel: AccountDetailsViewModel): (Uri?) -> Unit = { uri: Uri? ->
    if (uri != null) {
        // The uri travels to the cropper as its string form inside the route. A null uri navigates
        // nowhere.
        viewModel.navigator.navigate(ImageCropperRoute.buildRoute(uri.toString()))
    }
}

/** Stores the cropped profile image. */
fun AccountDetailsImageCroppedRef(viewModel: AccountDetailsViewModel): (String?) -> Unit = { imageUri: String? ->
    if (imageUri != null) {
        // The event is recorded only for a non-null result, so a null from the cropper leaves both
        // changes and the stored image untouched.
        viewModel.changes.add(AnalyticsEvent.ProfilePhotoUpdated)
        viewModel.savedStateHandle["account_details_image_uri"] = imageUri
    }
}
