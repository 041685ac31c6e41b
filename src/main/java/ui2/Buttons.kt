/*
 * Two clickable icon composables share one padded, clickable modifier chain. The forward-arrow
 * ActionButton takes its tint as a parameter, defaulting to the accent colour, while
 * NavigationButton always uses the theme icon tint.
 */
package ui2

import app.anchored.Icon
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.p
import androidx.compose.foundation.layout.v
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import graphics.tintFilter
import icons.iconResource
import modifiers.clickableSemantic
import theme.Dimens
import app.theme.ThemeTokens2

@Composable
fun ActionButton(
    tint: Color = ThemeTokens2.colors.accent1,
    onClick: () -> Unit,
){
    // With contentDescription set to null, accessibility services get no description from the
    // image itself.
    Icon(
        painter = painterResource(R.drawable.baseline_arrow_forward_24),
        contentDescription = null,
        modifier = paddedContent.clickableSemantic(onClick, true),
        tint = tint
    )
}

@Composable
fun NavigationButton(
    onClick: () -> Unit
) {
    Image(
        iconResource(R.drawable.ic_navigation),
        contentDescription = null,
        modifier = paddedContent.clickableSemantic(onClick, true),
        colorFilter = tintFilter(5, ThemeTokens2.palette.icon.tint)
    )
}

/**
 * Built once at top level and reused by both buttons.
 */
val paddedContent: Modifier = Modifier.p(Dimens.paddingOuter)
    .v(Dimens.paddingInner)
