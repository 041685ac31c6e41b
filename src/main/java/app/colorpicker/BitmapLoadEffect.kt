/*
 * Loads an image from a URL model off the main thread and stores it in Compose state as an
 * ImageBitmap.
 */
package app.colorpicker

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import app.media2.UrlModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BitmapLoadEffect(
    context: Context,
    imageUri: UrlModel?,
    width: Int,
    height: Int,
    bitmapState: MutableState<ImageBitmap?>
) {
    // The blocking load runs on the IO dispatcher; the conversion and the state write run back on
    // the caller's context.
    bitmapState.value = withContext(Dispatchers.IO) {
        BitmapLoader(context, imageUri, width, height)
    }.asImageBitmap()
}
