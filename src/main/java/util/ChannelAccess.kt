package util

import com.bumptech.glide.d_2
import ws.loops.common.model.Channel

/**
 * Whether the signed-in user may post in a read-only channel: only its admins may.
 */
fun canWriteTo(channel: Channel): Boolean {
    val userId = d_2.c ?: return false
    return channel.admins.contains(userId)
}
