/*
 * Failure slot for the tile's Glide image: it shows the same fallback drawable used as the preview
 * placeholder, filling the tile, with no content description.
 */
package app.ui.grid

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.R
import com.skydoves.landscapist.glide.GlideImageState

val PlaceholderImage: @Composable BoxScope.(GlideImageState.Failure) -> Unit = {
    Image(
        painterResource(R.drawable.hr_gradient_fallback),
        null,
        ListItem
    )
}
