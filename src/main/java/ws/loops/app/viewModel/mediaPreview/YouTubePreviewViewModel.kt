/*
 * Builds a YouTube preview screen's fixed state from its navigation arguments: the url, the
 * optional id, an orientation and an aspect ratio. When no orientation is passed, it is derived
 * from the video size. Both derived values stay null unless the width and the height are both
 * present.
 */
package ws.loops.app.viewModel.mediaPreview

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import app.coroutines.ViewModelBase
import app.navigation.args.YouTubePreviewScreenArguments
import app.navigation2.NavigationManager
import app.sync.ActivityProvider
import navargs.createNavArgs

class YouTubePreviewViewModel(
    context: Context,
    activityProvider: ActivityProvider,
    navigator: NavigationManager,
    savedStateHandle: SavedStateHandle
) : ViewModelBase(context, activityProvider, navigator) {

    val youTubeUrl: String
    val youTubeId: String?
    val orientation: Int?
    val aspectRatio: Float?

    init {
        // Each field is read from a fresh createNavArgs call on the same handle.
        val width = createNavArgs(
            YouTubePreviewScreenArguments::class.java, savedStateHandle
        ).videoWidth

        val height = createNavArgs(
            YouTubePreviewScreenArguments::class.java, savedStateHandle
        ).videoHeight

        this.youTubeUrl = createNavArgs(
            YouTubePreviewScreenArguments::class.java, savedStateHandle
        ).videoUrl

        this.youTubeId = createNavArgs(
            YouTubePreviewScreenArguments::class.java, savedStateHandle
        ).videoId

        var videoOrientation = createNavArgs(
            YouTubePreviewScreenArguments::class.java, savedStateHandle
        ).orientation

        // Without an explicit orientation, derive it from the video size: 0 when wider than tall, else 1.
        if (videoOrientation == null) {
            videoOrientation = if (width != null) {
                if (height != null) {
                    // Example: 1920×1080 gives 0, while 720×1280 gives 1. A square video also
                    // gives 1, because the comparison is strict.
                    if (width.toInt() > height.toInt()) 0 else 1
                } else {
                    null
                }
            } else {
                null
            }
        }
        this.orientation = videoOrientation

        // Example: 1920×1080 gives 1920f/1080f ≈ 1.78. Both sides pass through toInt, so any
        // fraction is dropped before the division.
        this.aspectRatio = if (width != null) {
            if (height != null) {
                width.toInt().toFloat() / height.toInt().toFloat()
            } else {
                null
            }
        } else {
            null
        }
    }
}
