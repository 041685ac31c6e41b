package app.navigation.args

import androidx.lifecycle.SavedStateHandle
import app.channel.ItemToShare
import serialization.NavArgs

/**
 * The media preview's route arguments (MediaPreviewRoute's: navigation.MediaPreviewDestination and ShareDestination,
 * the share intents and the chat's picked files), each item to share in its route form (NavArgs' encoding).
 * The view model reads them under its own names: the items to show first, whether items can be removed and
 * whether the quality (HD) choice is offered.
 */
data class MediaPreviewArgs(
    val channelIds: ArrayList<String>,
    val itemsToShare: ArrayList<String>,
    val previewMode: PreviewMode,
    val autoPlay: Boolean = false,
    val filesOnly: Boolean = false,
) {
    val initialItems: ArrayList<ItemToShare> get() = itemsToShare.mapTo(ArrayList()) { NavArgs.decode(it) as ItemToShare }

    /** Items picked to be sent can be removed again; media already in a loop can't. */
    val allowDelete: Boolean get() = previewMode == PreviewMode.Share || previewMode == PreviewMode.Preview

    /** The quality choice is offered for media to be sent, not for files sent as they are. */
    val showHdOption: Boolean get() = allowDelete && !filesOnly
}

/** The destination's arguments read from the screen's saved state (navArgsOf), under the name the media preview calls. */
inline fun <reified T : Any> SavedStateHandle.createNavArgs(): T = navArgsOf(T::class.java, this)
