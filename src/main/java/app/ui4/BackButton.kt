/*
 * Draws a circular back button: an arrow icon on a filled, outlined circle of fixed size that
 * calls the given action when tapped, with all colors taken from the theme.
 */
package app.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ws.loops.app.R
import app.theme.Dimens
import app.theme.LoopTheme

val BackButtonSize = 48.dp

@Composable
fun BackButton(
    modifier: Modifier = Modifier,
    onBackAction: () -> Unit
) {
    // Modifier order matters here: size is fixed first, border and background paint the circle,
    // clip keeps the click ripple inside it, and padding comes after clickable so the arrow
    // shrinks while the whole 48 dp circle stays tappable.
    Icon(
        painter = painterResource(id = R.drawable.arrow_left),
        contentDescription = stringResource(id = R.string.back),
        modifier = modifier
            .size(BackButtonSize)
            .border(1.dp, LoopTheme.colors.outline.primary, CircleShape)
            .background(LoopTheme.colors.base.container, CircleShape)
            .clip(CircleShape)
            .clickable(onClick = onBackAction)
            .padding(Dimens.iconPadding),
        tint = LoopTheme.colors.base.primary
    )
}
