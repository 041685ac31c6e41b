package participants

import app.model2.PublicUserProfile
import app.model2.UserStatus

/** Whether the user is active (not invited, archived or deactivated). */
fun PublicUserProfile.isActive(): Boolean = status == UserStatus.Active
