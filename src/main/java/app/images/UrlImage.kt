package app.images

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import app.urls.RemoteUrl

/** An image to show from its [url]. */
data class UrlImage(val url: RemoteUrl)

/**
 * An image of [size]: the [placeholder] drawable while there is no [image] (and in its place: no image is fetched
 * here).
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun ImageContent(size: Dp, image: UrlImage?, placeholder: Int) =
    Image(painterResource(placeholder), contentDescription = null, modifier = Modifier.size(size))
