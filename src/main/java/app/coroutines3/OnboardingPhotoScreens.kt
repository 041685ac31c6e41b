/*
 * Builds the profile photo onboarding screens. `ProfilePhotoScreen` collects
 * `ProfilePhotoViewModel` flows and connects them to a bottom sheet for picking the photo source,
 * a web login dialog and a discard confirmation. The back key first closes whichever overlay is
 * open. `SuggestedPhotosScreen` owns the pager state and a saveable current page. It mirrors the
 * pager's page into that value, reports each change, and hands both to the header and the content.
 * The shared size constants are defined here too, and `MinImageSize` serves as the sheet's peek
 * height.
 */
package app.coroutines3

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.auth2.AuthConfig
import app.auth2.AuthRedirectClient
import app.dialogs.ConfirmationDialog
import app.media.ImageSourcePicker
import app.media4.ImageSource
import app.media4.ImageSourceType
import app.onboarding.OnboardingProgress
import app.onboarding.photo.PhotoPagerHeader
import app.onboarding.photo.PhotoSourceSheet
import app.onboarding.photo.ProfilePhotoBody
import app.ui.onboarding.OnboardingDecorationBox
import app.theme.Dimens
import app.ui5.ModalSheetLayout
import app.ui5.WebPageDialog
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import ws.loops.app.viewModel.onboarding.photo.ProfilePhotoViewModel

/**
 * These are image size constants in dp; the only one used in this file is `MinImageSize`.
 */
val MaxImageSize = 200.dp
val LargeImageSize = 192.dp
val MediumImageSize = 64.dp
val SmallImageSize = 100.dp
val MinImageSize = 0.dp

@Composable
fun ImageSourceChooser(
    onResult: (ImageSource) -> Unit
) {
    // The list offers exactly two sources, camera first and then gallery, and is remembered so the
    // picker receives the same list instance on each recomposition.
    val sources = remember { listOf<ImageSource>(ImageSourceType.Camera, ImageSourceType.Gallery) }
    ImageSourcePicker(items = sources, onResult = onResult)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfilePhotoScreen(
    model: ProfilePhotoViewModel = hiltViewModel()
) {
    // Each flow is collected only while the lifecycle is at least STARTED, and these values drive
    // the body and the dialogs below.
    val isLoading by model.isLoading.collectAsStateWithLifecycle()
    val isConnected by model.isConnected.collectAsStateWithLifecycle()
    val isProfileConnected by model.isProfileConnected.collectAsStateWithLifecycle()
    val error by model.error.collectAsStateWithLifecycle()
    val showDiscardDialog by model.showDiscardDialog.collectAsStateWithLifecycle()
    val loginPageState by model.loginPageState.collectAsStateWithLifecycle()

    // The picked media `Uri`, which is null when the user cancels, goes straight to
    // `model.onImagePicked`.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.PickVisualMedia(),
        model::onImagePicked
    )
    // `rememberSaveable` keeps the login dialog open across configuration changes.
    val showLogin = rememberSaveable { mutableStateOf(false) }
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()

    // The back key follows a fixed priority: a visible sheet is hidden first, then an open login
    // dialog is closed, and only then does the model handle back. `hide()` is a suspend call, so
    // it is launched in the composition scope.
    BackHandler {
        when {
            sheetState.isVisible -> scope.launch { sheetState.hide() }
            showLogin.value -> showLogin.value = false
            else -> model.onBackClick()
        }
    }

    // A peek height of 0dp means nothing of the sheet shows until it is expanded.
    ModalSheetLayout(
        sheetState = sheetState,
        peekHeight = MinImageSize,
        sheetContent = {
            PhotoSourceSheet(launcher, model, scope, sheetState)
        }
    ) {
        ProfilePhotoBody(
            model,
            scope,
            sheetState,
            showLogin,
            isLoading,
            isProfileConnected,
            isConnected,
            error
        )
    }

    // Every way out of the login page clears `showLogin`: a received code, a failure, or a
    // dismiss. Only a received code also passes the result to the model.
    if (showLogin.value) {
        WebPageDialog(
            url = AuthConfig.loginUrl,
            state = loginPageState,
            client = AuthRedirectClient(
                onCodeReceived = { result ->
                    showLogin.value = false
                    model.onLinkedInLoginResult(result)
                },
                failureCallback = { showLogin.value = false }
            ),
            onDismissRequest = { showLogin.value = false }
        )
    }

    // Visibility comes from the model's flow, and both buttons report back to the model rather
    // than changing local state.
    if (showDiscardDialog) {
        ConfirmationDialog(
            title = stringResource(2131886776),
            message = stringResource(2131887525),
            confirmText = stringResource(2131887513),
            dismissText = stringResource(2131887036),
            onDismiss = model::onDiscardDismissed,
            onConfirm = model::onDiscardConfirmed
        )
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SuggestedPhotosScreen(
    imageUri: Uri?,
    userName: String,
    isLoading: Boolean,
    suggestedImages: List<Uri>,
    progress: OnboardingProgress?,
    onImageClick: () -> Unit,
    onActionClick: () -> Unit,
    onLinkedInLoginClick: () -> Unit,
    onBackClicked: () -> Unit,
    onPageChanged: (Int) -> Unit,
    onSendLogsAction: () -> Unit
) {
    // This holds the pager's current page so the header and the content can read it. The collector
    // below overwrites a restored value as soon as the pager reports its page.
    val currentPage = rememberSaveable { mutableIntStateOf(0) }
    // The pager starts on the second-to-last suggestion, for example page 3 for 5 images, and on
    // page 0 when there is one image or none. The page count lambda reads the list size, so the
    // count follows the list.
    val pagerState = rememberPagerState(
        initialPage = if (suggestedImages.size > 1) suggestedImages.size - 2 else 0
    ) { suggestedImages.size }

    // Keeps the current page in sync and reports page changes
    LaunchedEffect(pagerState) {
        // `snapshotFlow` emits the initial page and then each change, skipping repeats, so
        // `onPageChanged` also fires once at start. Because the effect is keyed on `pagerState`,
        // it restarts only if the state object changes.
        snapshotFlow { pagerState.currentPage }.collect { page ->
            currentPage.intValue = page
            onPageChanged(page)
        }
    }

    OnboardingDecorationBox(
        title = stringResource(2131887157),
        subtitle = stringResource(if (suggestedImages.size > 1) 2131887155 else 2131887156),
        progress = progress,
        titleSpacing = 0.dp,
        horizontalPadding = Dimens.HorizontalPadding,
        header = {
            PhotoPagerHeader(suggestedImages, isLoading, imageUri, onActionClick, onBackClicked, currentPage)
        },
        onSendLogsAction = onSendLogsAction
    ) {
        OnboardingPhotoContent(
            isLoading,
            pagerState,
            suggestedImages,
            onLinkedInLoginClick,
            imageUri,
            userName,
            onImageClick,
            onActionClick,
            currentPage
        )
    }
}
