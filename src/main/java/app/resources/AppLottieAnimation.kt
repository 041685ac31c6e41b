package app.resources

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/**
 * The animation of the raw resource [rawRes], played [iterations] times. Its animation files are not in the first
 * commit (their ids are hidden) and no animation library is in the build: a plain accent dot stands in its place.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun AppLottieAnimation(
    modifier: Modifier = Modifier,
    rawRes: Int,
    iterations: Int = 1,
    contentScale: ContentScale = ContentScale.Fit,
) {
    Box(modifier.size(24.dp).background(AppTheme.colors.brand.main, CircleShape))
}
