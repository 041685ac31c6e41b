/*
 * Shows the onboarding step where a company logo is chosen, either by picking an image from the
 * device or by paging through suggested pictures. CompanyLogoScreen collects the view model's
 * flows, calls onStart once, and passes plain values and callbacks to CompanyLogoContent.
 * CompanyLogoContent owns the pager state and an int state that mirrors the current page, reports
 * each page change to the view model, and shares that int state with both the bottom actions and
 * the main content.
 */
package app.lambdas.onboarding

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.channel.ErrorMessage
import app.theme.Dimens
import app.ui.onboarding.OnboardingDecorationBox
import ws.loops.app.viewModel.onboarding.companyDetails.CompanyLogoViewModel

val expandedLogoHeight = 200.dp
val collapsedLogoHeight = 64.dp
val logoBottomPadding = 100.dp

@Composable
fun CompanyLogoScreen(
    model: CompanyLogoViewModel = hiltViewModel()
) {
    val logoUri by model.companyLogoUri.collectAsState()
    val isLoading by model.isLoading.collectAsState()
    val error by model.error.collectAsState()
    val suggestedCompanyPictures by model.suggestedCompanyPictures.collectAsState()
    // GetContent opens the system picker, and its result goes straight to onLogoPicked: a Uri, or
    // null when the user backs out.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent(),
        model::onLogoPicked
    )
    // Keyed on Unit, so onStart runs when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        model.onStart()
    }
    // The loading flag is passed as isCompact, so the pager is swapped for a loading indicator
    // while loading.
    CompanyLogoContent(
        uri = logoUri,
        companyName = model.companyName,
        isCompact = isLoading,
        error = error,
        onImageClick = { launcher.launch("image/*") },
        onActionClick = model::onContinueClick,
        onBackClicked = model::onBackClick,
        suggestedCompanyPictures = suggestedCompanyPictures,
        placeholderRes = 2131231264,
        onPageChanged = model::onPageChanged,
        onSendLogsAction = model::onSendLogs
    )
}

@Composable
fun CompanyLogoContent(
    uri: Uri?,
    companyName: String,
    isCompact: Boolean,
    error: ErrorMessage?,
    onImageClick: () -> Unit,
    onActionClick: () -> Unit,
    onBackClicked: () -> Unit,
    suggestedCompanyPictures: List<Uri>,
    placeholderRes: Int,
    onPageChanged: (Int) -> Unit,
    onSendLogsAction: () -> Unit
) {
    // Holds the pager's current page index, not a count, and starts at 0 until the collector below
    // writes it; rememberSaveable keeps it across configuration changes.
    val sendLogsState = rememberSaveable { mutableIntStateOf(0) }
    // initialPage applies only when the state is first created: with 5 suggestions the pager opens
    // on page 3, and with 0 or 1 it opens on page 0.
    val pagerState = rememberPagerState(
        initialPage = if (suggestedCompanyPictures.size > 1) suggestedCompanyPictures.size - 2 else 0,
        pageCount = { suggestedCompanyPictures.size }
    )
    LaunchedEffect(pagerState) {
        // snapshotFlow emits the current page at once and again on every change, so the saved
        // index and the view model follow each swipe.
        snapshotFlow { pagerState.currentPage }.collect { page ->
            sendLogsState.intValue = page
            onPageChanged(page)
        }
    }
    OnboardingDecorationBox(
        title = stringResource(2131886337, companyName),
        subtitle = stringResource(2131886335),
        error = error,
        headerSpacing = 0.dp,
        contentPadding = Dimens.contentPadding,
        bottomContent = {
            CompanyLogoActions(
                isCompact,
                suggestedCompanyPictures,
                uri,
                onActionClick,
                onBackClicked,
                sendLogsState
            )
        },
        onSendLogsAction = onSendLogsAction
    ) {
        OnboardingDecorationBoxContent(
            isCompact,
            pagerState,
            suggestedCompanyPictures,
            uri,
            placeholderRes,
            onImageClick,
            onActionClick,
            sendLogsState
        )
    }
}
