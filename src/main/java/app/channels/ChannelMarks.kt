package app.channels

import app.model2.PublicUserProfile
import app.ui.getOtherMember
import com.bumptech.glide.d_2
import ws.loops.common.model.Channel

/** A channel the signed-in user may list: one the user is a member of. */
fun Channel.isValid(): Boolean = d_2.c.let { self -> self != null && members.any { it.id == self } }

/** Pinned by the signed-in user (its private profile's pinned channels, as ProfileRepository last read or wrote them). */
fun Channel.isPinned(): Boolean = id in PinnedChannels.ids

/** The member of a direct channel who is not the signed-in user. */
fun Channel.otherUser(): PublicUserProfile = getOtherMember()

/** The signed-in user's pinned channel ids, kept with the session like d_2's signed-in id. */
object PinnedChannels {
    @Volatile
    var ids: Set<String> = emptySet()
}
