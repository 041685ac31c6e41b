package app.coroutines

import android.net.Uri
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import app.media2.MediaFileLoader
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.ImageCropperViewModel

/**
 * ImageCropperViewModel.onCropSuccess's work: the cropped image is saved to a file whose uri (as a string) goes back
 * under "PENDING_CROPPED_IMAGE_URI" to the screen below, or to goBackToRoute's screen, which the cropper then returns
 * to. A failed save shows a message and the cropper stays open.
 */
internal suspend fun CoroutineScope.CroppedImageSaver(viewModel: ImageCropperViewModel, imageBitmap: ImageBitmap) {
    try {
        val file = (viewModel.fileUtilsProvider as MediaFileLoader).saveBitmapToTempFile(imageBitmap.asAndroidBitmap()).getOrThrow()
        val uri = Uri.fromFile(file).toString()
        val route = viewModel.goBackToRoute
        if (route == null) {
            viewModel.navigator.saveState(uri, "PENDING_CROPPED_IMAGE_URI")
            viewModel.navigateBack()
        } else {
            viewModel.navigator.send { _, navController ->
                navController.getBackStackEntry(route).savedStateHandle["PENDING_CROPPED_IMAGE_URI"] = uri
                navController.popBackStack(route, false)
            }
        }
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        AppLogger.error("Failed to store cropped image", e)
        viewModel.showMessageResource(R.string.something_went_wrong)
    }
}
