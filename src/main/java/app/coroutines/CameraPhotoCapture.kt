/*
 * Takes one photo with the camera controller into a new, randomly named JPEG in temporary storage,
 * and reports the result to a CameraViewModelHolder on the given executor.
 */
package app.coroutines

import androidx.camera.core.ImageCapture
import androidx.camera.view.CameraController
import app.ui6.ComposeUtils
import app.util2.StorageLocation
import java.util.UUID
import java.util.concurrent.ExecutorService
import ws.loops.app.viewModel.CameraViewModel

fun CameraPhotoCapture(
    viewModel: CameraViewModel,
    capture: CameraController,
    executor: ExecutorService,
    mirrorDisabled: Boolean
) {
    val photoFile =
        ComposeUtils.getFolderFile(
            viewModel.context,
            StorageLocation.Temp,
            UUID.randomUUID().toString() + ".jpg"
        )
    val metadata = ImageCapture.Metadata().also {
        // Reversal is the inverse of mirrorDisabled, so passing false writes a horizontally
        // mirrored image.
        it.isReversedHorizontal = !mirrorDisabled
    }
    val outputFileOptions = ImageCapture.OutputFileOptions.Builder(photoFile)
        .setMetadata(metadata)
        .build()
    capture.takePicture(outputFileOptions, executor, CameraViewModelHolder(viewModel))
}
