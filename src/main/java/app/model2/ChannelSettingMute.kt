package app.model2

import app.auth.DateUtils

/** A channel setting mutes its channel until mutedUntil; none, or a time passed, is not muted. */
fun ChannelSetting?.isMutedSetting(): Boolean = this?.mutedUntil?.let { it > DateUtils.nowMillis() } == true
