package channels

import app.model2.PublicUserProfile
import com.bumptech.glide.d_2
import ws.loops.common.model.Channel

/** A channel of two: the signed-in user and one other. */
fun Channel.isOneOnOne(): Boolean = members.size == 2

/** The member of the channel who is not the signed-in user. */
fun Channel.otherParticipant(): PublicUserProfile = members.first { it.id != d_2.c }
