/*
 * Holds the optional Avatar argument restored for the emoji picker destination.
 */
package app.navigation

import app.model2.Avatar

data class ChannelCoverArgs (
    val channelCover: Avatar?
) {
    override fun toString(): String = "NavArgs(channelCover=$channelCover)"
}
