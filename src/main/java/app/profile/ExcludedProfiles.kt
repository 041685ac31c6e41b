package app.profile

import app.model2.PublicUserProfile
import app.model2.UserStatus

/** The app's own system profile is no contact of the user's. */
fun isExcludedProfile(profile: PublicUserProfile): Boolean = profile.status == UserStatus.System
