/*
 * Decodes the image at the view model's URI into a bitmap for the cropper, downscaling very large
 * images before publishing them to the image state. Any failure while decoding or scaling shows a
 * generic error and leaves the screen.
 */
package app.coroutines

import android.graphics.ImageDecoder
import android.os.Build
import android.provider.MediaStore
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import app.imaging.scaleBitmapToLimit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.ImageCropperViewModel

internal suspend fun CoroutineScope.ImageCropperLoadCoroutine(viewModel: ImageCropperViewModel) {
    try {
        // ImageDecoder is available only from API 28 (P), so older devices decode through
        // MediaStore instead.
        var bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val source = ImageDecoder.createSource(viewModel.context.contentResolver, viewModel.imageUri)
            ImageDecoder.decodeBitmap(source).asImageBitmap()
        } else {
            MediaStore.Images.Media.getBitmap(viewModel.context.contentResolver, viewModel.imageUri).asImageBitmap()
        }

        // Check if bitmap exceeds pixel limit
        if (bitmap.width * bitmap.height > 16777216) {
            // Scale down the bitmap to fit within the limit
            AppLogger.debug("Image is too large (${bitmap.width}x${bitmap.height}), scaling..")

            // For example, a 5000x4000 image has 20,000,000 pixels, which is above the limit, so
            // it is converted back to an Android bitmap and scaled before the state is set.
            val androidBitmap = bitmap.asAndroidBitmap()
            val scaledBitmap = scaleBitmapToLimit(androidBitmap)
            bitmap = scaledBitmap.asImageBitmap()
        }

        // Update state with bitmap once ready
        viewModel.imageState.update { bitmap }

    } catch (e: Throwable) {
        // Throwable is caught, so decode errors, scaling errors and out-of-memory errors all end
        // up here.
        AppLogger.error("Failed to resolve bitmap from uri", e)
        viewModel.showMessageResource(R.string.something_went_wrong)
        // The message is requested first, though it is dropped when no activity is attached. The
        // back-stack pop then closes the cropper, which has no image to work on.
        viewModel.navigateBack()
    }
}
