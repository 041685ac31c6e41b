package app.ui

import app.model2.ChannelType
import app.model2.PublicUserProfile
import com.bumptech.glide.d_2
import ws.loops.common.model.Channel

/** The member of a direct channel who is not the signed-in user (the user, in a chat with oneself). */
fun Channel.getOtherMember(): PublicUserProfile = members.firstOrNull { it.id != d_2.c } ?: members.first()

/** A chat with oneself (the personal workspace): a direct channel whose members are all the signed-in user. */
fun Channel.isSelfDm(): Boolean = type == ChannelType.DIRECT && members.all { it.id == d_2.c }
