/*
 * Shows a page counter text such as "2/4", padded horizontally by the screen padding. With
 * showCounter false both sides show pageIndex + 1, so with pageIndex 3 the label reads "4/4". With
 * showCounter true and the pager on page 1, it reads "2/4".
 */
package app.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.IntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.theme.AppTheme
import app.theme.OnboardingLayout
import n0.A_2

public class InvitePageCounterBox(
    private val showCounter: Boolean,
    private val pagerState: IntState,
    private val pageIndex: Int
) : Any() {
    @Composable
    public operator fun invoke(scope: A_2) {
        val paddingModifier = remember { Modifier.padding(horizontal = OnboardingLayout.ScreenPadding) }
        // Read outside remember so the label recomputes whenever the page changes, not only when
        // showCounter does.
        val current = pagerState.intValue
        val label = remember(showCounter, current) {
            if (showCounter) "${pagerState.intValue + 1}/${pageIndex + 1}" else "${pageIndex + 1}/${pageIndex + 1}"
        }
        Text(
            modifier = paddingModifier,
            text = label,
            color = AppTheme.colors.text.pageCounter,
            style = AppTheme.typography.pageCounter
        )
    }
}
