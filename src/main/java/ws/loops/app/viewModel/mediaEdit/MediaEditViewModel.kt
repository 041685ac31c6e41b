package ws.loops.app.viewModel.mediaEdit

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.TypedValue
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.EditText
import androidx.compose.ui.geometry.Offset
import android.net.Uri
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.viewModelScope
import app.colorpicker.BrushProperties
import app.media2.MediaFileLoader
import app.textfield.TextFieldState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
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
import kotlinx.coroutines.flow.update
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
    internal val mediaItems = MutableStateFlow(createNavArgs(MediaItemArgs::class.java, this.savedStateHandle).mediaItem)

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

    /** The edited item's image: the uri that the screen draws and the save starts from, with its mime type. */
    val mediaState: StateFlow<MediaState> = MutableStateFlow(mediaItems.value.data.let { data ->
        MediaState(data?.let(Uri::parse), MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(data.orEmpty())))
    }).asStateFlow()

    /** The strokes kept, each with its brush, in the screen's pixels and drawing order. */
    val paths = MutableStateFlow(emptyList<Pair<Path, BrushProperties>>())

    /** The texts added, in the order added: each its own EditText with how and where it shows. */
    val saveState = MutableStateFlow(emptyList<Pair<EditText, TextFieldState>>())

    /** A drawing's strokes are kept, and the screen is back to managing the image. */
    fun keepStrokes(strokes: List<Pair<Path, BrushProperties>>) {
        paths.value = strokes
        setInitialEditMode(InitialEditMode.MANAGE)
    }

    /** The text typed in [textField] becomes a text layer showing as [layer] (an empty one adds none); back to managing. */
    fun addTextLayer(textField: EditText, layer: TextFieldState) {
        if (textField.text.isNotEmpty()) {
            val field = EditText(context).apply {
                id = View.generateViewId()
                setText(textField.text)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textField.textSize)
                setHintTextColor(textField.currentHintTextColor)
                hint = textField.hint
                layoutParams = textField.layoutParams
            }
            saveState.update { it + (field to layer) }
        }
        setInitialEditMode(InitialEditMode.MANAGE)
    }

    fun removeTextLayer(index: Int) = saveState.update { layers -> layers.filterIndexed { at, _ -> at != index } }

    fun updateTextOffset(index: Int, offset: Offset) = updateTextLayer(index) { it.copy(offset = offset) }

    fun updateTextScale(index: Int, scale: Float) = updateTextLayer(index) { it.copy(scale = scale) }

    /** The text layer at [index] shows as [change] makes it. */
    fun updateTextLayer(index: Int, change: (TextFieldState) -> TextFieldState) =
        saveState.update { layers -> layers.mapIndexed { at, layer -> if (at == index) layer.first to change(layer.second) else layer } }

    /** Back leaves drawing or text (what was not added is dropped); while managing, it leaves the screen with no result. */
    fun onBackPressed() {
        if (initialEditMode.value == InitialEditMode.MANAGE) finish() else setInitialEditMode(InitialEditMode.MANAGE)
    }

    /**
     * The image (drawn at the top left of the screen's canvas, whose top left in the screen is [origin]) with the
     * strokes and texts on it is saved as a PNG, whose file uri (as a string) goes back to the screen below under
     * "PENDING_CROPPED_IMAGE_URI", as the cropper hands its crop; a failed save shows a message and the screen stays.
     */
    fun save(image: Bitmap, origin: Offset) {
        val bitmap = image.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(bitmap)
        paths.value.forEach { (path, brush) ->
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                color = brush.color.toArgb()
                strokeWidth = brush.strokeWidth
            }
            canvas.drawPath(path.asAndroidPath(), paint)
        }
        saveState.value.forEach { (field, layer) ->
            field.clearFocus()
            canvas.save()
            canvas.translate(layer.x + layer.offset.x - origin.x, layer.y + layer.offset.y - origin.y)
            canvas.scale(layer.scale, layer.scale)
            field.draw(canvas)
            canvas.restore()
        }
        viewModelScope.launch(Dispatchers.IO) {
            try {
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

/** The media edit screen's image: its [uri] (null when the item has none) and [mimeType] (null when not known). */
data class MediaState(val uri: Uri?, val mimeType: String?)
