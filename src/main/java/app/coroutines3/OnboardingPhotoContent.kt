/*
 * Shows either a loading state or a horizontal pager of suggested profile photos, and below the
 * pager a login button that appears only on the last page. The caller owns both the pager state
 * and `currentPage`. `currentPage` is kept in sync with the pager by the caller, and this code
 * only reads it to decide whether the button appears. While `isLoading` is true the pager is not
 * composed at all, so the pager is never shown with a spinner.
 */
package app.coroutines3

import android.net.Uri
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.onboarding.photo.SuggestedPhotoPage
import app.theme.AppTheme
import app.theme.Dimens
import app.ui.buttons.IconTextButton
import app.ui5.showLoadingIndicator

/**
 * The `ColumnScope` receiver is needed for `align(Alignment.CenterHorizontally)` on the button,
 * and it is passed on to `SuggestedPhotoPage` as `this@OnboardingPhotoContent`.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun ColumnScope.OnboardingPhotoContent(
    isLoading: Boolean,
    pagerState: PagerState,
    suggestedImages: List<Uri>,
    onLinkedInLoginClick: () -> Unit,
    imageUri: Uri?,
    userName: String,
    onImageClick: () -> Unit,
    onActionClick: () -> Unit,
    currentPage: MutableIntState
) {
    if (isLoading) {
        Column(
            modifier = remember { Modifier.fillMaxWidth().padding(top = Dimens.SpaceLarge) },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The text appears only while loading with no suggestions yet; once any suggestion
            // exists, loading shows only the indicator.
            if (suggestedImages.isEmpty()) {
                Text(
                    modifier = Modifier.padding(top = Dimens.SpaceMedium, bottom = Dimens.SpaceSmall),
                    text = stringResource(2131886771),
                    style = AppTheme.typography.body,
                    color = AppTheme.colors.content.primary
                )
            }
            // The indicator appears whenever `isLoading` is true, whether or not suggestions
            // exist.
            showLoadingIndicator()
        }
    } else {
        val configuration = LocalConfiguration.current
        // The configuration is read once through `remember` with no key, and `derivedStateOf`
        // turns its width into a `Dp` value.
        val screenWidth by remember { derivedStateOf { configuration.screenWidthDp.dp } }

        // With a 360dp wide screen the horizontal content padding is 72dp on each side, which
        // leaves a 216dp wide centred page.
        HorizontalPager(
            state = pagerState,
            modifier = remember { Modifier.padding(top = Dimens.SpaceLarge) },
            // Lets the neighbouring photos peek in from both sides
            contentPadding = PaddingValues(horizontal = screenWidth / 5)
        ) { page ->
            SuggestedPhotoPage(
                page,
                suggestedImages,
                imageUri,
                this@OnboardingPhotoContent,
                userName,
                onImageClick,
                onActionClick,
                pagerState
            )
        }

        // The LinkedIn login button is only offered on the last page
        if (currentPage.intValue == suggestedImages.lastIndex) {
            // For an empty list `lastIndex` is -1, which never matches a page index, so the button
            // stays hidden. Otherwise it shows once the caller's page collector stores the last
            // index, for example page 4 of 5 images.
            IconTextButton(
                modifier = remember {
                    // The modifier is built once, and `align` is only available inside the
                    // `ColumnScope` receiver.
                    Modifier.padding(top = Dimens.SpaceSmall)
                        .wrapContentSize()
                        .align(Alignment.CenterHorizontally)
                },
                text = stringResource(2131887158),
                textStyle = AppTheme.typography.body,
                contentColor = AppTheme.colors.content.primary,
                icon = painterResource(2131231313),
                iconContentDescription = null,
                onClick = onLinkedInLoginClick
            )
        }
    }
}
