package ws.loops.app.viewModel.mediaEdit

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.viewModelScope
import app.colorpicker.BrushProperties
import app.media2.MediaFileLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging2.AppLogger
import androidx.lifecycle.SavedStateHandle
import app.colorpicker.InitialEditMode
import app.coroutines.ViewModelBase
import app.media4.FileUtilsProvider
import app.navigation.args.MediaItemArgs
import app.navigation2.NavigationManager
import app.sync.ActivityProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import navargs.createNavArgs

class MediaEditViewModel(
    context: Context,
    activityProvider: ActivityProvider,
    navigator: NavigationManager,
    private val savedStateHandle: SavedStateHandle,
    private val fileUtilsProvider: FileUtilsProvider
) : ViewModelBase(context, activityProvider, navigator) {

    /**
     * The items are read from the navigation args once, at construction. Changes made to this flow
     * are not written back to the saved state.
     */
    internal val mediaItems = MutableStateFlow((createNavArgs(MediaItemArgs::class.java, this.savedStateHandle) as MediaItemArgs).mediaItem)

    /**
     * This is backed by the saved-state key "initialEditMode" and defaults to MANAGE.
     * setInitialEditMode writes the same key, so the two strings must stay identical.
     */
    val initialEditMode: StateFlow<InitialEditMode> = savedStateHandle.getStateFlow("initialEditMode", InitialEditMode.MANAGE)

    internal val processedItems = MutableStateFlow(emptyList<Any>())
    internal val pendingItems = MutableStateFlow(emptyList<Any>())

    fun setInitialEditMode(editMode: InitialEditMode) {
        this.savedStateHandle["initialEditMode"] = editMode
    }

    /** The edited item's image: the uri that the screen draws and the save starts from. */
    val mediaState: StateFlow<MediaState> = MutableStateFlow(MediaState(mediaItems.value.data?.let(Uri::parse))).asStateFlow()

    /** The strokes drawn, each with its brush, in the image's pixels and drawing order. */
    val paths = MutableStateFlow(emptyList<Pair<Path, BrushProperties>>())

    /** The image at [uri], read from its file or content provider; null when it can't be read. */
    suspend fun loadBitmap(uri: Uri?): Bitmap? = withContext(Dispatchers.IO) {
        runCatching { uri?.let { context.contentResolver.openInputStream(it)?.use(BitmapFactory::decodeStream) } }.getOrNull()
    }

    /** Drawing ends with the strokes drawn in it kept, and the screen is back to managing the image. */
    fun exitDrawing(strokes: List<Pair<Path, BrushProperties>>) {
        paths.value = paths.value + strokes
        setInitialEditMode(InitialEditMode.MANAGE)
    }

    /** Back leaves drawing or text (what was not added is dropped); while managing, it leaves the screen with no result. */
    fun onBackPressed() {
        if (initialEditMode.value == InitialEditMode.MANAGE) finish() else setInitialEditMode(InitialEditMode.MANAGE)
    }

    /**
     * The image with the strokes drawn on it is saved as a PNG, whose file uri (as a string) goes back to the screen
     * below under "PENDING_CROPPED_IMAGE_URI", as the cropper hands its crop; a failed save shows a message and the
     * screen stays.
     */
    fun save(image: Bitmap) {
        val strokes = paths.value
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val bitmap = image.copy(Bitmap.Config.ARGB_8888, true)
                val canvas = Canvas(bitmap)
                strokes.forEach { (path, brush) ->
                    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                        style = Paint.Style.STROKE
                        strokeCap = Paint.Cap.ROUND
                        strokeJoin = Paint.Join.ROUND
                        color = brush.color.toArgb()
                        strokeWidth = brush.width
                    }
                    canvas.drawPath(path.asAndroidPath(), paint)
                }
                val file = (fileUtilsProvider as MediaFileLoader).saveBitmapToTempFile(bitmap).getOrThrow()
                navigator.saveState(Uri.fromFile(file).toString(), "PENDING_CROPPED_IMAGE_URI")
                finish()
            } catch (e: Throwable) {
                AppLogger.error("Failed to store cropped image", e)
                showMessageResource(2131887300)
            }
        }
    }

    /** The screen is left. */
    fun finish() = navigateBack()
}

/** The media edit screen's image: its [uri] (null when the item has none). */
data class MediaState(val uri: Uri?)
