/*
 * Drives an image-crop screen. The source URI, crop mode and return route are read from navigation
 * arguments in saved state. The image is loaded on the io dispatcher at creation, and a confirmed
 * crop is saved on that dispatcher.
 */
package ws.loops.app.viewModel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import core.createNavArgs
import app.auth.DispatcherProvider
import app.media4.FileUtilsProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.navigation.args.CropMode
import app.navigation.args.ImageCropperScreenArguments
import app.navigation2.NavigationManager
import app.sync.ActivityProvider
import app.coroutines.BaseActivityViewModel
import app.coroutines.ImageCropperLoadCoroutine
import app.coroutines.CroppedImageSaver
import androidx.compose.ui.graphics.ImageBitmap

class ImageCropperViewModel(
    context: Context,
    val dispatcherProvider: DispatcherProvider,
    val fileUtilsProvider: FileUtilsProvider,
    activityProvider: ActivityProvider,
    navigator: NavigationManager,
    savedStateHandle: SavedStateHandle
) : BaseActivityViewModel(
    context = context,
    activityProvider = activityProvider,
    navigator = navigator
) {

    /** Source image URI. */
    val imageUri: Uri =
        Uri.parse(createNavArgs(ImageCropperScreenArguments::class.java, savedStateHandle).imageUri)

    /** Crop mode. */
    val cropMode: CropMode =
        createNavArgs(ImageCropperScreenArguments::class.java, savedStateHandle).cropMode

    /** Route to navigate back to. */
    val goBackToRoute: String? =
        createNavArgs(ImageCropperScreenArguments::class.java, savedStateHandle).goBackToRoute

    /**
     * Starts as null; it holds the loaded image state as an untyped value.
     */
    val imageState = MutableStateFlow<Any?>(null)

    /**
     * Loading starts as soon as the view model is created, without waiting for the screen.
     */
    init {
        viewModelScope.launch(dispatcherProvider.io) { ImageCropperLoadCoroutine(this@ImageCropperViewModel) }
    }

    /** The screen's crop: saved on the io dispatcher and handed back to the screen that opened the cropper. */
    fun onCropSuccess(imageBitmap: ImageBitmap) {
        // Runs in `viewModelScope`, so clearing the view model cancels an unfinished save.
        viewModelScope.launch(dispatcherProvider.io) { CroppedImageSaver(this@ImageCropperViewModel, imageBitmap) }
    }

    /** Leaves the cropper without a result. */
    fun goBack() = navigateBack()
}
