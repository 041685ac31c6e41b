package navigation

import app.channel.ItemToShare
import app.navigation.args.PreviewMode
import nav.NavCommand
import routing.NavCommands
import serialization.NavArgs

/**
 * Previews shared media before it is sent to the given channels (the route pattern of
 * app.navigation.MediaPreviewRoute, in PreviewMode.Preview).
 */
object MediaPreviewDestination {
    fun route(
        channelIds: ArrayList<String>,
        sharedItems: ArrayList<ItemToShare>
    ): NavCommand = NavCommands.fromRoute(
        "media_preview_screen/" + NavArgs.encode(channelIds) + "/" + NavArgs.encode(sharedItems) + "/" +
            NavArgs.encode(PreviewMode.Preview) + "?autoPlay=false&filesOnly=false"
    )
}
