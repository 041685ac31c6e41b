package navigation

import app.channel.ItemToShare
import app.navigation.MediaPreviewRoute
import app.navigation.args.PreviewMode
import nav.NavCommand
import serialization.NavArgs

/** Previews shared media before it is sent to the given channels (MediaPreviewRoute, in PreviewMode.Preview). */
object MediaPreviewDestination {
    fun route(
        channelIds: ArrayList<String>,
        sharedItems: ArrayList<ItemToShare>
    ): NavCommand = MediaPreviewRoute.createRoute(channelIds, sharedItems.mapTo(ArrayList(), NavArgs::encode), PreviewMode.Preview)
}
