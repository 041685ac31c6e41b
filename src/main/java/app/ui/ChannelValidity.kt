package app.ui

import com.bumptech.glide.d_2
import ws.loops.common.model.Channel

/** A channel the signed-in user may open: one whose subscribers include the user. */
val Channel.isSpecialChannel: Boolean
    get() = d_2.c?.let { it in subs } == true
