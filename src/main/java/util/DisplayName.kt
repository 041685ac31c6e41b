package util

import android.content.Context
import app.collections.LooperNameMap
import app.model2.PublicUserProfile

/** The name the user knows this looper by (the known loopers' names, by id), else the profile's own name. */
fun PublicUserProfile.getDisplayName(context: Context, knownLoopersNameMap: LooperNameMap, isSelf: Boolean): String =
    knownLoopersNameMap[id]?.takeIf { it.isNotBlank() } ?: name
