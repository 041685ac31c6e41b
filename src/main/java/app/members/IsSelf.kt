package app.members

import app.model2.PublicUserProfile
import users.isCurrentUser

/** Whether the member is the signed-in user. */
fun PublicUserProfile.isSelf(): Boolean = isCurrentUser()
