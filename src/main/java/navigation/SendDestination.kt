package navigation

import app.channel.ItemToShare
import app.navigation.args.ForwardMode
import nav.NavCommand
import routing.NavCommands
import serialization.NavArgs

/**
 * The loop picker (loop_selection_screen) that sends shared items to the loops chosen there;
 * fromShare opens the shared text preview after the choice, previewMedia the media preview.
 */
object SendDestination {
    fun route(
        sharedItems: ArrayList<ItemToShare>,
        forwardMode: ForwardMode,
        fromShare: Boolean,
        previewMedia: Boolean
    ): NavCommand = NavCommands.fromRoute(
        "loop_selection_screen?itemsToShare=" + NavArgs.encode(sharedItems) +
            "&selectionMode=" + NavArgs.encode(forwardMode) +
            "&shouldOpenSharedTextPreviewScreen=" + fromShare +
            "&previewMedia=" + previewMedia
    )
}
