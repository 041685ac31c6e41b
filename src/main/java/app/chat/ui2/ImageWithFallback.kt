/*
 * Draws the fallback content of an image box. It draws nothing when useContent is false; otherwise
 * it draws the caller's placeholder, or, when there is none, a centered progress bar or an error
 * drawable.
 */
package app.chat.ui2

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui5.animatedProgressBar

internal class ImageWithFallback(private val useContent: Boolean, private val placeholder:(@Composable () -> Unit)?,
                                 @DrawableRes private val errorRes:Int?, private val modifier: Modifier) {
    @Composable
    internal fun BoxScope.render() {
        if (useContent) {
            // invoke() returns Unit, so the run block runs only when placeholder is null.
            placeholder?.invoke() ?: run {
                if (errorRes == null)
                    animatedProgressBar(modifier = Modifier.align(Alignment.Center))
                else
                    Image(painter = painterResource(errorRes), contentDescription = stringResource(2131887431), modifier = modifier)
            }
        }
    }
}
