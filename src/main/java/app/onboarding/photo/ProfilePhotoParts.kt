package app.onboarding.photo

import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.channel.ErrorMessage
import app.coroutines3.ImageSourceChooser
import app.coroutines3.LargeImageSize
import app.coroutines3.ProfilePhotoCommand
import app.coroutines3.SuggestedPhotosScreen
import app.media4.ImageSourceType
import app.navigation.CameraRoute
import app.ui.onboarding.BackNextRow
import app.ui4.ErrorMessageDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ws.loops.app.R
import ws.loops.app.viewModel.onboarding.photo.ProfilePhotoViewModel

/**
 * The photo step's body (ProfilePhotoScreen's): the suggested photos with the user's own first (a placeholder until
 * one is picked), whose tap opens the source sheet; Next keeps the photo, the LinkedIn button opens its login, and
 * the step's error shows as a dialog.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfilePhotoBody(
    model: ProfilePhotoViewModel,
    scope: CoroutineScope,
    sheetState: SheetState,
    showLogin: MutableState<Boolean>,
    isLoading: Boolean,
    isProfileConnected: Boolean,
    isConnected: Boolean,
    error: ErrorMessage?,
) {
    val photoUri by model.profilePhotoUri.collectAsStateWithLifecycle()
    val suggestions by model.suggestedPhotos.collectAsStateWithLifecycle()
    SuggestedPhotosScreen(
        imageUri = photoUri,
        userName = model.displayName,
        isLoading = isLoading,
        suggestedImages = listOf(Uri.EMPTY) + suggestions,
        progress = null,
        onImageClick = { scope.launch { sheetState.show() } },
        onActionClick = { ProfilePhotoCommand(model, 0).execute() },
        onLinkedInLoginClick = { showLogin.value = true },
        onBackClicked = model::onBackClick,
        onPageChanged = model::onPageChanged,
        onSendLogsAction = model::onSendLogsAction,
    )
    if (error != null) ErrorMessageDialog(error)
}

/** The photo step's header: Back, and Next (off while the step loads), which keeps the photo and goes on. */
@Composable
fun PhotoPagerHeader(
    suggestedImages: List<Uri>,
    isLoading: Boolean,
    imageUri: Uri?,
    onActionClick: () -> Unit,
    onBackClicked: () -> Unit,
    currentPage: MutableIntState,
) {
    BackNextRow(onBackClicked, onActionClick, nextEnabled = !isLoading)
}

/**
 * A page of the suggested photos: the user's own photo on its page (Uri.EMPTY: the picked one, else a placeholder),
 * whose tap opens the source sheet; a suggestion's tap keeps it and goes on.
 */
@Composable
fun SuggestedPhotoPage(
    page: Int,
    suggestedImages: List<Uri>,
    imageUri: Uri?,
    columnScope: ColumnScope,
    userName: String,
    onImageClick: () -> Unit,
    onActionClick: () -> Unit,
    pagerState: PagerState,
) {
    val own = suggestedImages[page] == Uri.EMPTY
    val context = LocalContext.current
    val picked by produceState<ImageBitmap?>(null, imageUri, own) {
        value = imageUri?.takeIf { own }?.let { uri ->
            withContext(Dispatchers.IO) {
                runCatching { context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } }.getOrNull()
            }
        }?.asImageBitmap()
    }
    val shown = Modifier.size(LargeImageSize).clickable { if (own) onImageClick() else onActionClick() }
    picked?.let { Image(it, contentDescription = null, modifier = shown) }
        ?: Image(painterResource(R.drawable.ic_avatar_placeholder), contentDescription = null, modifier = shown)
}

/**
 * The photo step's source sheet: the camera (the camera screen, whose picture comes back as the photo) or the
 * device's photos (the system's photo picker, [launcher]); the sheet closes on either.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PhotoSourceSheet(
    launcher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
    model: ProfilePhotoViewModel,
    scope: CoroutineScope,
    sheetState: SheetState,
) {
    ImageSourceChooser { source ->
        scope.launch { sheetState.hide() }
        if (source == ImageSourceType.Gallery) {
            launcher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        } else {
            model.navigator.navigate(CameraRoute.createRoute(false, false))
        }
    }
}
