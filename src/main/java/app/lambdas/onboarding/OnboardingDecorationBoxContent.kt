/*
 * Lays out the body of the company logo step inside the caller's column, with two layouts chosen
 * by isCompact. The compact branch shows a loading indicator, with a text line above it only when
 * there are no pictures yet. The other branch shows a horizontal pager of CompanyLogoPage items
 * that use the caller's pager state, followed by a centred caption. The caption depends on
 * sendLogsState, which the caller keeps equal to the pager's current page.
 */
package app.lambdas.onboarding

import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.theme.Dimens
import app.ui5.LoadingIndicator

@Composable
fun ColumnScope.OnboardingDecorationBoxContent(
    isCompact: Boolean,
    pagerState: PagerState,
    pictures: List<Uri>,
    logoUri: Uri?,
    placeholderRes: Int,
    onImageClick: () -> Unit,
    onActionClick: () -> Unit,
    sendLogsState: MutableIntState
) {
    if (isCompact) {
        val modifier = remember {
            Modifier
                .fillMaxWidth(1.0f)
                .padding(top = Dimens.large)
        }
        Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
            if (pictures.isEmpty()) {
                Text(
                    text = stringResource(2131886771),
                    modifier = Modifier.padding(top = Dimens.medium, bottom = Dimens.small),
                    color = AppTheme.palette.textSecondary,
                    style = AppTheme.typography.body
                )
            }
            LoadingIndicator()
        }
    } else {
        val configuration = LocalConfiguration.current
        val screenWidth by remember { derivedStateOf { configuration.screenWidthDp.dp } }
        val modifier = remember { Modifier.padding(top = Dimens.large) }
        // Neighbouring pages stay partly visible on both sides.
        val contentPadding = remember { PaddingValues(horizontal = screenWidth / 5) }
        HorizontalPager(
            state = pagerState,
            modifier = modifier,
            contentPadding = contentPadding
        ) { page ->
            CompanyLogoPage(
                page,
                pictures,
                logoUri,
                placeholderRes,
                onImageClick,
                onActionClick,
                pagerState
            )
        }
        // The caption shows only while the current page is not the last one. With 4 pictures it is
        // hidden on page 3 and shown on pages 0 to 2, and with no pictures it never shows.
        if (pictures.isNotEmpty() && sendLogsState.intValue != pictures.lastIndex) {
            Text(
                text = stringResource(2131886336),
                modifier = remember {
                    Modifier
                        .padding(top = Dimens.small)
                        .align(Alignment.CenterHorizontally)
                },
                color = AppTheme.colors.text.secondary,
                textAlign = TextAlign.Center,
                style = AppTheme.textStyles.caption
            )
        }
    }
}
