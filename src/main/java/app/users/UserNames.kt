package app.users

import android.content.Context
import app.collections.LooperNameMap
import app.model2.PublicUserProfile
import util.getDisplayName

/** The name [user] is known by ([names], by id), else their profile's own name. */
fun userDisplayName(user: PublicUserProfile, context: Context, names: LooperNameMap?, isSelf: Boolean): String =
    user.getDisplayName(context, names.orEmpty(), isSelf)
