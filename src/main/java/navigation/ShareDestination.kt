package navigation

import app.channel.ItemToShare
import app.navigation.args.PreviewMode
import nav.NavCommand
import routing.NavCommands
import serialization.NavArgs

/**
 * Shares items into the given channels through the media preview screen (the route pattern of
 * app.navigation.MediaPreviewRoute); fromShareFile opens it on files only.
 */
object ShareDestination {
    fun route(
        channelIds: ArrayList<String>,
        sharedItems: ArrayList<ItemToShare>,
        previewMode: PreviewMode,
        fromShareFile: Boolean
    ): NavCommand = NavCommands.fromRoute(
        "media_preview_screen/" + NavArgs.encode(channelIds) + "/" + NavArgs.encode(sharedItems) + "/" +
            NavArgs.encode(previewMode) + "?autoPlay=false&filesOnly=" + fromShareFile
    )
}
