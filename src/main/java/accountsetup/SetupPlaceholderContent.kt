/*
 * Chooses a placeholder from two flags. An error without an image plays a clickable animation that
 * calls onRetry, an error with an image shows a fixed drawable tinted with the error color, and no
 * error calls e_2.d with the primary color.
 */
package accountsetup

import androidx.compose.foundation.layout.d_2
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.theme.PaletteColors
import app.theme.ThemeTokens2
import app.theme.ThemeTokens3
import app.ui.helpers.LottieAnimationWithFonts
import com.bumptech.glide.e_2
import ws.loops.app.R

@Composable
fun SetupPlaceholderContent(isError: Boolean, hasImage: Boolean, onRetry: () -> Unit) {
    if (isError) {
        // onRetry is reachable only through this branch.
        if (!hasImage) {
            LottieAnimationWithFonts(
                rawResId = R.raw.no_feed_placeholder,
                onClick2 = onRetry,
            )
        } else {
            // Remembered without keys, so it is built once and kept while this stays in
            // composition.
            val iconModifier = remember { d_2.p(Modifier, SpaceMD + ThemeTokens3.dp4) }
            Icon(
                painter = painterResource(id = 0x7f080214),
                contentDescription = null,
                modifier = iconModifier,
                tint = PaletteColors.error,
            )
        }
    } else {
        e_2.d(
            d_2.p(Modifier, SpaceSM),
            ThemeTokens2.colorScheme.primary.main,
        )
    }
}
