package app.ui.screens2

import app.model2.Organization
import app.model2.PublicUserProfile
import org.joda.time.DateTime

// The names that the contact checks of ScreenComposables give a profile's fields.

/** The profile's name as it is shown, and its full name: the one name a profile holds. */
val PublicUserProfile.displayName: String get() = name
val PublicUserProfile.fullName: String get() = name

/** The organization (workspace) that the profile belongs to. */
val PublicUserProfile.workspace: Organization? get() = organization

/** When the profile last changed (an active profile's activation). */
val PublicUserProfile.activatedAt: DateTime get() = updatedAt
