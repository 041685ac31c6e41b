package profiles

import app.model2.PublicUserProfile
import app.model2.UserStatus

/** An archived or abandoned user, or one whose imported invite was cancelled, is no longer active. */
fun PublicUserProfile.isInactive(): Boolean =
    status == UserStatus.Archived || status == UserStatus.Abandoned || status == UserStatus.WhatsappImportedInviteCanceled
