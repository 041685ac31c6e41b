package app.lambdas.onboarding

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.ui.onboarding.BackNextRow

/**
 * The logo step's foot: Back, and Next, which keeps the logo (a picked one, the suggestion on the shown page, else a
 * default) and goes on; off while [isCompact] (the step loads).
 */
@Composable
fun CompanyLogoActions(
    isCompact: Boolean,
    pictures: List<Uri>,
    logoUri: Uri?,
    onActionClick: () -> Unit,
    onBackClicked: () -> Unit,
    pageState: MutableIntState,
) {
    BackNextRow(onBackClicked, onActionClick, nextEnabled = !isCompact)
}

/**
 * A page of the logo pager: the logo in [placeholderRes]'s place (no image is fetched here); a tap on the page shown
 * opens the image picker, on another page it goes on with that suggestion.
 */
@Composable
fun CompanyLogoPage(
    page: Int,
    pictures: List<Uri>,
    logoUri: Uri?,
    placeholderRes: Int,
    onImageClick: () -> Unit,
    onActionClick: () -> Unit,
    pagerState: PagerState,
) {
    Image(
        painterResource(placeholderRes),
        contentDescription = null,
        modifier = Modifier.height(expandedLogoHeight).clickable { if (page == pagerState.currentPage) onImageClick() else onActionClick() },
    )
}
