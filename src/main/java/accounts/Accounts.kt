package accounts

import app.model2.PublicUserProfile
import app.model2.UserStatus

/** A profile whose account is in use (not pending, archived or a placeholder). */
fun isActiveUser(user: PublicUserProfile): Boolean = user.status == UserStatus.Active
