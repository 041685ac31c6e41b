/*
 * Maps one value to display text. Kinds 0 and 2 cast it to PublicUserProfile and return its
 * display name. Kind 1 and any other kind cast it to Channel and return its title. Both paths use
 * the stored context and name map.
 */
package app.ui.screens3

import android.content.Context
import app.channelui.ChannelModifiers
import app.collections.LooperNameMap
import app.common.AppUtils
import app.model2.PublicUserProfile
import app.users.UserNames
import ws.loops.common.model.Channel

/** Maps a user profile or a channel to its display text, depending on [kind]. */
class ChannelTextMapper : Function1<Any?, Any?> {
    val kind: Int
    val context: Context
    val looperId: LooperNameMap

    constructor(context: Context, looperId: LooperNameMap, kind: Int) {
        this.kind = kind
        this.context = context
        this.looperId = looperId
    }

    /**
     * Sets the same fields as the first constructor with its first two arguments swapped, so
     * either order builds an equal mapper.
     */
    constructor(looperId: LooperNameMap, context: Context, kind: Int) {
        this.kind = kind
        this.looperId = looperId
        this.context = context
    }

    override fun invoke(value: Any?): Any? {
        val looperId = this.looperId
        val context = this.context
        return when (kind) {
            0 -> UserNames.displayName(value as PublicUserProfile, context, looperId, false)
            1 -> {
                val channel = value as Channel
                val modifier = ChannelModifiers.base
                AppUtils.channelTitle(channel, looperId, context, false)
            }
            2 -> {
                val profile = value as PublicUserProfile
                UserNames.displayName(profile, context, looperId, false)
            }
            else -> AppUtils.channelTitle(value as Channel, looperId, context, false)
        }
    }
}
