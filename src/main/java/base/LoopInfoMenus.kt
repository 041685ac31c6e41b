package base

import android.content.Context
import app.chat.menu.MenuItem
import app.model2.ChannelType
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableMap
import menu.LoopInfoMenuItems
import model.User
import ws.loops.common.model.Channel

/**
 * The loop info screen's entries, each with whether it is enabled for the user: the cover is edited by the loop's
 * admins; a loop (not a direct chat) can be left. Empty until the user and the loop are read.
 */
fun createInfoMenuItemsState(context: Context, user: User?, channel: Channel?): ImmutableMap<MenuItem, Boolean> {
    if (user == null || channel == null) return persistentMapOf()
    return mapOf(
        LoopInfoMenuItems.editCover to (user.id in channel.admins),
        LoopInfoMenuItems.leave to (channel.type == ChannelType.LOOP),
    ).toImmutableMap()
}

/** The cover editor's entries: choosing an emoji and the two shuffles, for the loop's admins. */
fun createEditMenuItemsState(context: Context, user: User?, channel: Channel?): ImmutableMap<MenuItem, Boolean> {
    if (user == null || channel == null) return persistentMapOf()
    val admin = user.id in channel.admins
    return listOf(LoopInfoMenuItems.selectEmoji, LoopInfoMenuItems.randomize, LoopInfoMenuItems.fastRandomize)
        .associateWith { admin }.toImmutableMap()
}
