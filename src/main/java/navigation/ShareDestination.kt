package navigation

import app.channel.ItemToShare
import app.navigation.MediaPreviewRoute
import app.navigation.args.PreviewMode
import nav.NavCommand
import serialization.NavArgs

/** Shares items into the given channels through the media preview (MediaPreviewRoute); fromShareFile opens it on files only. */
object ShareDestination {
    fun route(
        channelIds: ArrayList<String>,
        sharedItems: ArrayList<ItemToShare>,
        previewMode: PreviewMode,
        fromShareFile: Boolean
    ): NavCommand = MediaPreviewRoute.createRoute(channelIds, sharedItems.mapTo(ArrayList(), NavArgs::encode), previewMode, filesOnly = fromShareFile)
}
