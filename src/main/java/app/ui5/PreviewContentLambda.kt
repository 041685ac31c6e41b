/*
 * Draws a fixed-size box filled with the theme's neutral color and edged by a 1dp strong-outline
 * border, both using the shared corner shape, with the animated progress bar centered inside.
 */
package app.ui5

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppTheme
import theme.Dimens

val PreviewContentLambda: @Composable () -> Unit = {
    val background = AppTheme.colors.neutral
    val borderColor = AppTheme.colors.outline.strong
    Box(
        modifier = remember(background, borderColor) {
            Modifier.size(LoadingIndicatorSize)
                .background(background, Dimens.cornerShape)
                .border(1.dp, borderColor, Dimens.cornerShape)
        },
        contentAlignment = Alignment.Center
    ) {
        animatedProgressBar()
    }
}
