/*
 * Holds items to show, a start position, a sender id and a channel.
 */
package app.navigation.args

import java.util.ArrayList

data class BundledMediaPreviewScreenArguments(
    val senderId: String,
    val itemsToShare: ArrayList<*>,
    val initialPosition: Int,
    val channelId: String
)
