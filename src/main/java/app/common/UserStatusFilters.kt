package app.common

import app.auth.DateUtils
import app.model2.PublicUserProfile
import app.model2.UserStatus

/** A member whose account is closed: archived, abandoned, or an imported invite that was cancelled. */
val PublicUserProfile.isClosedStatus: Boolean
    get() = status == UserStatus.Archived || status == UserStatus.Abandoned || status == UserStatus.WhatsappImportedInviteCanceled

/** A member invited who has not joined yet. */
val PublicUserProfile.isPending: Boolean get() = status == UserStatus.Pending

/** An active member who joined within the last 24 hours (the profile's creation). */
val PublicUserProfile.isExpiringSoon: Boolean
    get() = status == UserStatus.Active && DateUtils.now().minusHours(24).isBefore(createdAt)
