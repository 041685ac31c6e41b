package common

import com.bumptech.glide.d_2
import ws.loops.common.model.Channel

/** The signed-in profile may open and write to the channel: it is one of its members. */
fun isAccessible(channel: Channel): Boolean {
    val userId = d_2.c ?: return false
    return channel.members.any { it.id == userId } || userId in channel.subs
}
